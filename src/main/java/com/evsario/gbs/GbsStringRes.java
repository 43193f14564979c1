package com.evsario.gbs;

/**
 * String ids. The fields are not final, so readers see the current value, not a compiled-in copy.
 */
public final class GbsStringRes {

  public static int stringOne = 2132017418;

  public static int stringTwo = 2132017419;

  public static int stringThree = 2132017420;

  public static int stringFour = 2132017421;

  public static int stringFive = 2132017422;

  public static int stringSix = 2132017423;

  public static int stringSeven = 2132017425;

  public static int stringEight = 2132017427;

  public static int stringNine = 2132017430;

    private GbsStringRes() {}
}
