/*
 * Orders SortableEntry objects by key through ComparisonUtils.compareValues; an argument of any
 * other type throws ClassCastException.
 */
package com.microsoft.clarity.sort;

import comparison.ComparisonUtils;

import java.util.Comparator;

public final class EntryKeyComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonUtils.compareValues(((SortableEntry) first).key, ((SortableEntry) second).key);
    }
}
