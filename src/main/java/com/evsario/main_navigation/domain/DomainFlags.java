/*
 * isEnabled always returns true, and the private constructor blocks instantiation.
 */
package com.evsario.main_navigation.domain;

public final class DomainFlags {
  private DomainFlags() {
  }

  public static boolean isEnabled() {
    return true;
  }
}
