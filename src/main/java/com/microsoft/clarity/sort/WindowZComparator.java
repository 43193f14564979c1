/*
 * Orders windows by the Z of each decor view's root view, ascending, so the window whose root has
 * the lowest Z sorts first.
 */
package com.microsoft.clarity.sort;

import android.view.Window;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class WindowZComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((Window) first).getDecorView().getRootView().getZ(),
                ((Window) second).getDecorView().getRootView().getZ());
    }
}
