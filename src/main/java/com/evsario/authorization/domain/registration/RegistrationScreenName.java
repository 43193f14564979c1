package com.evsario.authorization.domain.registration;

public final class RegistrationScreenName {
  /**
   * Holds the same string as RegistrationScreenTag.tag; keep the two in step.
   */
  public static String name = "com.evsario.authorization.domain.registration.a";
}
