/*
 * Two reassignable public static int identifiers in a class that cannot be instantiated.
 */
package com.evsario.accumulators;

public final class MiscResourceIds {
  public static int miscId1 = 2131099689;

  public static int miscId2 = 2131100768;

  private MiscResourceIds() {
  }
}
