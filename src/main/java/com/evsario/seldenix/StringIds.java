/*
 * Holds one integer identifier in a non-final static field of a class that cannot be instantiated.
 */
package com.evsario.seldenix;

public final class StringIds {
   public static int stringA = 2132017624;

   private StringIds() {
   }
}
