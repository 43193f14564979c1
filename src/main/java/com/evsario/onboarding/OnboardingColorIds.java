/*
 * Holds one int value in a public, non-final static field; no instances can be made.
 */
package com.evsario.onboarding;

public final class OnboardingColorIds {
  public static int colorResource = 2131099831;

  private OnboardingColorIds() {
  }
}
