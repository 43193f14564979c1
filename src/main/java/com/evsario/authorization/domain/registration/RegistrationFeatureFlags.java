package com.evsario.authorization.domain.registration;

public final class RegistrationFeatureFlags {
  private RegistrationFeatureFlags() {
  }

  /**
   * Always returns true, so callers never see this feature disabled.
   */
  public static boolean isEnabled() {
    return true;
  }
}
