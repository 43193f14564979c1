/*
 * Holds three public static int values under layout names. commandFieldLayoutFirstId is the layout
 * that bindSpec inflates into each CommandFieldView.
 */
package com.evsario.command_group;

public final class CommandFieldLayoutIds {

	private CommandFieldLayoutIds() {
	}

	public static int commandFieldLayoutFirstId = 2131558593;
	public static int commandFieldLayoutSecondId = 2131558594;
	public static int commandFieldLayoutThirdId = 2131558724;

}
