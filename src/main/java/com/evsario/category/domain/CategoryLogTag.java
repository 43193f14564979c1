/*
 * Holds one public, non-final static String preset to a package-qualified value.
 */
package com.evsario.category.domain;

public final class CategoryLogTag {
    public static String tag = "com.evsario.category.domain.a";
}
