/*
 * Orders views by getZ() in ascending order, so a view at Z 2.0 sorts before one at 8.0; non-View
 * arguments throw ClassCastException.
 */
package com.microsoft.clarity.sort;

import android.view.View;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ViewZComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((View) first).getZ(), ((View) second).getZ());
    }
}
