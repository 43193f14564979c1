/*
 * Non-instantiable holder of a single mutable static int named for a theme.
 */
package com.evsario.components;

public final class ThemeRes {
    private ThemeRes() {
    }

    public static int theme = 2131100698;
}
