/*
 * Holds three public static int values under layout names. The private constructor blocks
 * instances, and none of the fields is final.
 */
package com.evsario.change_design;

public final class DesignLayoutIds {

	private DesignLayoutIds() {
	}

	public static int designLayoutFirstId = 2131558503;
	public static int designLayoutSecondId = 2131558562;
	public static int designLayoutThirdId = 2131558563;

}
