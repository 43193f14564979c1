/*
 * Holds nine int values in public, non-final static fields; drawableThree to drawableFive and
 * drawableSeven to drawableNine each form a run of consecutive values.
 */
package com.evsario.pick_card_presentation;

public final class PickCardDrawableIds {
  public static int drawableEight = 2131231352;

  public static int drawableFive = 2131230899;

  public static int drawableFour = 2131230898;

  public static int drawableNine = 2131231353;

  public static int drawableOne = 2131230853;

  public static int drawableSeven = 2131231351;

  public static int drawableSix = 2131231091;

  public static int drawableThree = 2131230897;

  public static int drawableTwo = 2131230854;

  private PickCardDrawableIds() {
  }
}
