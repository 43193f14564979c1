/*
 * A single reassignable public static int identifier in a class that cannot be instantiated.
 */
package com.evsario.authorization;

public final class AuthMiscResourceIds {
  public static int authMiscId1 = 2131099831;

  private AuthMiscResourceIds() {
  }
}
