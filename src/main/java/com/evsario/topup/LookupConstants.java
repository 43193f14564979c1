/*
 * Holds one public static string that any code can reassign.
 */
package com.evsario.topup;

public final class LookupConstants {

    public static String lazyClassKeyName = "com.evsario.topup.x";
}
