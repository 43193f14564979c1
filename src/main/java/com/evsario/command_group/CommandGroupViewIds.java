/*
 * Holds six public static int values under view names. CommandFieldView looks up its
 * TextInputLayout by commandGroupViewSixthId and uses commandGroupViewFifthId as the key of the
 * tag it sets on a contact-pick attempt.
 */
package com.evsario.command_group;

public final class CommandGroupViewIds {

	private CommandGroupViewIds() {
	}

	public static int commandGroupViewFirstId = 2131362107;
	public static int commandGroupViewSecondId = 2131362108;
	public static int commandGroupViewThirdId = 2131362120;
	public static int commandGroupViewFourthId = 2131362290;
	public static int commandGroupViewFifthId = 2131362354;
	public static int commandGroupViewSixthId = 2131362967;

}
