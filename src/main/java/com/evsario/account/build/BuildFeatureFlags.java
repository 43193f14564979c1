/*
 * A flag holder that cannot be instantiated; isEnabled always returns true.
 */
package com.evsario.account.build;

public final class BuildFeatureFlags {
  private BuildFeatureFlags() {
  }

  public static boolean isEnabled() {
    return true;
  }
}
