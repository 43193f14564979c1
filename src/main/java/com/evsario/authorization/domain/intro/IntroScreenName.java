package com.evsario.authorization.domain.intro;

public final class IntroScreenName {
  /**
   * Holds the same string as IntroScreenTag.tag; keep the two in step.
   */
  public static String name = "com.evsario.authorization.domain.intro.a";
}
