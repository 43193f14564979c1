/*
 * Holds ten int identifiers as public static fields that are not final, so any code can reassign
 * them; the private constructor keeps the class from being instantiated.
 */
package com.evsario.accumulators;

public final class DrawableResourceIds {
  public static int drawableId1 = 2131230844;

  public static int drawableId2 = 2131230846;

  public static int drawableId3 = 2131230847;

  public static int drawableId4 = 2131230951;

  public static int drawableId5 = 2131231003;

  public static int drawableId6 = 2131231025;

  public static int drawableId7 = 2131231026;

  public static int drawableId8 = 2131231038;

  public static int drawableId9 = 2131231041;

  public static int drawableId10 = 2131231042;

  private DrawableResourceIds() {
  }
}
