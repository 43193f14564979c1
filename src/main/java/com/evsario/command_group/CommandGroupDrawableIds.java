/*
 * Holds eight public static int values under drawable names. commandGroupDrawableFourthId is drawn
 * on the right of phone-kind fields in CommandFieldView, whose touch handling can open the contact
 * picker. None of the fields is final.
 */
package com.evsario.command_group;

public final class CommandGroupDrawableIds {

	private CommandGroupDrawableIds() {
	}

	public static int commandGroupDrawableFirstId = 2131230870;
	public static int commandGroupDrawableSecondId = 2131230871;
	public static int commandGroupDrawableThirdId = 2131230894;
	public static int commandGroupDrawableFourthId = 2131231066;
	public static int commandGroupDrawableFifthId = 2131231278;
	public static int commandGroupDrawableSixthId = 2131231280;
	public static int commandGroupDrawableSeventhId = 2131231281;
	public static int commandGroupDrawableEighthId = 2131231284;

}
