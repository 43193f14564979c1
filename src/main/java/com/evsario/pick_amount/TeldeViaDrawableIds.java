/*
 * Holds two int values, drawableOne and drawableTwo, one apart.
 */
package com.evsario.pick_amount;

public final class TeldeViaDrawableIds {
  public static int drawableOne = 2131231329;

  public static int drawableTwo = 2131231330;

  private TeldeViaDrawableIds() {
  }
}
