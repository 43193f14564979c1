/*
 * Holds nine public static int values under string names. The private constructor blocks
 * instances. None of the fields is final, so any code can change them, and later readers see the
 * new value.
 */
package com.evsario.command_group;

public final class CommandGroupStringIds {

	private CommandGroupStringIds() {
	}

	public static int commandGroupStringFirstId = 2132017194;
	public static int commandGroupStringSecondId = 2132017220;
	public static int commandGroupStringThirdId = 2132017233;
	public static int commandGroupStringFourthId = 2132017234;
	public static int commandGroupStringFifthId = 2132017610;
	public static int commandGroupStringSixthId = 2132017625;
	public static int commandGroupStringSeventhId = 2132017626;
	public static int commandGroupStringEighthId = 2132017627;
	public static int commandGroupStringNinthId = 2132017628;

}
