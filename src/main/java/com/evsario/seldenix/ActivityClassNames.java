/*
 * Holds a fully qualified class name in a mutable public static String.
 */
package com.evsario.seldenix;

public final class ActivityClassNames {
   public static String className = "com.evsario.seldenix.E";
}
