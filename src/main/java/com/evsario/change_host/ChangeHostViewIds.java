/*
 * Holds eight public static int values under view names. Nothing here checks or orders them, and
 * since none is final, a reassignment changes what later readers get.
 */
package com.evsario.change_host;

public final class ChangeHostViewIds {

	private ChangeHostViewIds() {
	}

	public static int changeHostViewFirstId = 2131361943;
	public static int changeHostViewSecondId = 2131361944;
	public static int changeHostViewThirdId = 2131362019;
	public static int changeHostViewFourthId = 2131362274;
	public static int changeHostViewFifthId = 2131362275;
	public static int changeHostViewSixthId = 2131362313;
	public static int changeHostViewSeventhId = 2131362596;
	public static int changeHostViewEighthId = 2131362637;

}
