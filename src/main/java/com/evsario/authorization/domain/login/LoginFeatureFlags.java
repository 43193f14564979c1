package com.evsario.authorization.domain.login;

public final class LoginFeatureFlags {
  private LoginFeatureFlags() {
  }

  /**
   * Always returns true, so callers never see this feature disabled.
   */
  public static boolean isEnabled() {
    return true;
  }
}
