package com.evsario.authorization.domain.intro;

public final class IntroFeatureFlags {
  private IntroFeatureFlags() {
  }

  /**
   * Always returns true, so callers never see this feature disabled.
   */
  public static boolean isEnabled() {
    return true;
  }
}
