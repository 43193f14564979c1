/*
 * One public static int identifier, not final, in a class that cannot be instantiated.
 */
package com.evsario.authorization;

public final class AuthStyleResourceIds {
  public static int authStyleId1 = 2132082990;

  private AuthStyleResourceIds() {
  }
}
