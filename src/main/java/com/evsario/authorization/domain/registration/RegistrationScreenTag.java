package com.evsario.authorization.domain.registration;

public final class RegistrationScreenTag {
  /**
   * Holds the same string as RegistrationScreenName.name; keep the two in step.
   */
  public static String tag = "com.evsario.authorization.domain.registration.a";
}
