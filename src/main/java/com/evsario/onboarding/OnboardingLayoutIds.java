/*
 * Holds six int values in public, non-final static fields; layoutTwo through layoutFive are four
 * consecutive values.
 */
package com.evsario.onboarding;

public final class OnboardingLayoutIds {
  public static int layoutFive = 2131558521;

  public static int layoutFour = 2131558520;

  public static int layoutOne = 2131558435;

  public static int layoutSix = 2131558569;

  public static int layoutThree = 2131558519;

  public static int layoutTwo = 2131558518;

  private OnboardingLayoutIds() {
  }
}
