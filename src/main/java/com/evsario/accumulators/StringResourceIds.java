/*
 * Two public static int identifiers, not final, kept in a class with no instances.
 */
package com.evsario.accumulators;

public final class StringResourceIds {
  public static int stringId1 = 2132017444;

  public static int stringId2 = 2132017445;

  private StringResourceIds() {
  }
}
