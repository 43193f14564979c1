/*
 * Holds a mutable static string naming a class in the credit package.
 */
package com.evsario.credit;

public final class CreditClassNames {
    public static String className = "com.evsario.credit.m";
}
