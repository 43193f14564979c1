/*
 * Holds a mutable static tag string, equal in value to CreditClassNames.className.
 */
package com.evsario.credit;

public final class CreditTags {
    public static String tag = "com.evsario.credit.m";
}
