/*
 * Holds the same class name string as BuildClassNamesA, also publicly mutable.
 */
package com.evsario.account.build;

public final class BuildClassNamesB {
    public static String className = "com.evsario.account.build.y";
}
