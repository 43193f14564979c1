/*
 * Holds one public static int. The field is not final and can be reassigned.
 */
package com.evsario.command_group;

public final class CommandGroupIdIds {

	private CommandGroupIdIds() {
	}

	public static int commandGroupIdFirstId = 2131296261;

}
