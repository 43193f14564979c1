/*
 * Holds two integer identifiers in non-final static fields; the private constructor blocks
 * instantiation.
 */
package com.evsario.seldenix;

public final class LayoutIds {
   public static int layoutA = 2131558536;
   public static int layoutB = 2131558588;

   private LayoutIds() {
   }
}
