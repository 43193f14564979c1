/*
 * Four non-final public static int identifiers; nothing is computed, and the private constructor
 * blocks instantiation.
 */
package com.evsario.authorization;

public final class AuthDrawableResourceIds {
  public static int authDrawableId1 = 2131231049;

  public static int authDrawableId2 = 2131231073;

  public static int authDrawableId3 = 2131231269;

  public static int authDrawableId4 = 2131231323;

  private AuthDrawableResourceIds() {
  }
}
