package com.evsario.authorization.domain.login;

public final class LoginScreenName {
  /**
   * Holds the same string as LoginScreenTag.tag; keep the two in step.
   */
  public static String name = "com.evsario.authorization.domain.login.a";
}
