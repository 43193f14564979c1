package com.evsario.authorization.domain.intro;

public final class IntroScreenTag {
  /**
   * Holds the same string as IntroScreenName.name; keep the two in step.
   */
  public static String tag = "com.evsario.authorization.domain.intro.a";
}
