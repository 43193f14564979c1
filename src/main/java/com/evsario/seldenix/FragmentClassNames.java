/*
 * Holds the same class-name string as ActivityClassNames, in a separate mutable static field.
 */
package com.evsario.seldenix;

public final class FragmentClassNames {
   public static String className = "com.evsario.seldenix.E";
}
