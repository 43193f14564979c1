/*
 * Holds the same string as ServicesClassNames in a separate non-final field; reassigning either
 * leaves the other unchanged.
 */
package com.evsario.services;

public final class ServicesTargetNames {
    public static String className = "com.evsario.services.C";
}
