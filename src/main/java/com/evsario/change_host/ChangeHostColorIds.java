/*
 * Holds three public static int values under color names. They are not final, so readers see
 * whatever value is current.
 */
package com.evsario.change_host;

public final class ChangeHostColorIds {

	private ChangeHostColorIds() {
	}

	public static int changeHostColorFirstId = 2131230856;
	public static int changeHostColorSecondId = 2131230885;
	public static int changeHostColorThirdId = 2131230886;

}
