/*
 * Holds two int values, colorOne and colorTwo, one apart.
 */
package com.evsario.pick_amount;

public final class TeldeViaColorIds {
  public static int colorOne = 2131099676;

  public static int colorTwo = 2131099677;

  private TeldeViaColorIds() {
  }
}
