/*
 * Three public, non-final static int identifiers; the private constructor blocks any instance of
 * the class.
 */
package com.evsario.accumulators;

public final class LayoutResourceIds {
  public static int layoutId1 = 2131558552;

  public static int layoutId2 = 2131558554;

  public static int layoutId3 = 2131558717;

  private LayoutResourceIds() {
  }
}
