/*
 * Holds one fully qualified class name string in a public, mutable static field.
 */
package com.evsario.account.build;

public final class BuildClassNamesA {
    public static String className = "com.evsario.account.build.y";
}
