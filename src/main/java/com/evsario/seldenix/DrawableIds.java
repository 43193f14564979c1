/*
 * Holds two consecutive integer identifiers in non-final static fields of a class that cannot be
 * instantiated.
 */
package com.evsario.seldenix;

public final class DrawableIds {
   public static int drawableA = 2131230885;
   public static int drawableB = 2131230886;

   private DrawableIds() {
   }
}
