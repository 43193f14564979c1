/*
 * Holds three public static int values under view names. The private constructor blocks instances,
 * and none of the fields is final.
 */
package com.evsario.change_design;

public final class DesignViewIds {

	private DesignViewIds() {
	}

	public static int designViewFirstId = 2131362328;
	public static int designViewSecondId = 2131362330;
	public static int designViewThirdId = 2131362724;

}
