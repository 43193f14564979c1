/*
 * Holds a mutable static string naming a class in this package.
 */
package com.evsario.command_group.domain;

public final class ClassNames {
    public static String className = "com.evsario.command_group.domain.a";
}
