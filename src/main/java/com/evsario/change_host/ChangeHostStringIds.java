/*
 * Holds two public static int values under string names. Neither is final.
 */
package com.evsario.change_host;

public final class ChangeHostStringIds {

	private ChangeHostStringIds() {
	}

	public static int changeHostStringFirstId = 2131099689;

	public static int changeHostStringSecondId = 2131100768;

}
