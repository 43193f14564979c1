/*
 * Holds one int value in a public, non-final static field; no instances can be made.
 */
package com.evsario.pick_card_presentation;

public final class PickCardDimenIds {
  public static int dimenOne = 2131165271;

  private PickCardDimenIds() {
  }
}
