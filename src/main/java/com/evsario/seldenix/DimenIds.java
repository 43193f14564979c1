/*
 * Holds two integer identifiers in non-final static fields; the private constructor blocks
 * instantiation.
 */
package com.evsario.seldenix;

public final class DimenIds {
   public static int dimenA = 2131099725;
   public static int dimenB = 2131100768;

   private DimenIds() {
   }
}
