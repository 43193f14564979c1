/*
 * Holds one int value in a public, non-final static field; no instances can be made.
 */
package com.evsario.pick_card_presentation;

public final class PickCardLayoutIds {
  public static int layoutOne = 2131558555;

  private PickCardLayoutIds() {
  }
}
