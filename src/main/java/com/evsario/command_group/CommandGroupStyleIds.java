/*
 * Holds one public static int under a style name. It is not final and can be reassigned.
 */
package com.evsario.command_group;

public final class CommandGroupStyleIds {

	private CommandGroupStyleIds() {
	}

	public static int commandGroupStyleId = 2132082990;

}
