package com.evsario.authorization.domain.login;

public final class LoginScreenTag {
  /**
   * Holds the same string as LoginScreenName.name; keep the two in step.
   */
  public static String tag = "com.evsario.authorization.domain.login.a";
}
