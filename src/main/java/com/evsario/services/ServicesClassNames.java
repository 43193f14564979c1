/*
 * Holds a class-name string in a public static field that is not final, so any code can reassign
 * it.
 */
package com.evsario.services;

public final class ServicesClassNames {
    public static String className = "com.evsario.services.C";
}
