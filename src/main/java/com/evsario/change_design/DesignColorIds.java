/*
 * Holds two public static int values under color names. The private constructor stops
 * instantiation, and since the fields are not final, any code can reassign them.
 */
package com.evsario.change_design;

public final class DesignColorIds {

	private DesignColorIds() {
	}

	public static int designColorPrimaryId = 2131230864;
	public static int designColorAccentId = 2131230865;

}
