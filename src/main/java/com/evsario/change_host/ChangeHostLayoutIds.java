/*
 * Holds one public static int under a layout name. It is not final and can be reassigned.
 */
package com.evsario.change_host;

public final class ChangeHostLayoutIds {

	private ChangeHostLayoutIds() {
	}

	public static int changeHostLayoutId = 2131558500;

}
