/*
 * Compares SortableEntry objects by key in ascending order, with the same body as
 * EntryKeyComparator; other types throw ClassCastException.
 */
package com.microsoft.clarity.sort;

import comparison.ComparisonUtils;

import java.util.Comparator;

public final class EntryOrderComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonUtils.compareValues(((SortableEntry) first).key, ((SortableEntry) second).key);
    }
}
