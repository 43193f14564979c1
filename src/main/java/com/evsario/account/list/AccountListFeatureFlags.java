/*
 * A flag holder that cannot be instantiated; isEnabled always returns true.
 */
package com.evsario.account.list;

public final class AccountListFeatureFlags {
  private AccountListFeatureFlags() {
  }

  public static boolean isEnabled() {
    return true;
  }
}
