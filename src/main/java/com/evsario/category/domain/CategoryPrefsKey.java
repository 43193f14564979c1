/*
 * Holds one mutable public static String, preset to a package-qualified value.
 */
package com.evsario.category.domain;

public final class CategoryPrefsKey {
    public static String key = "com.evsario.category.domain.a";
}
