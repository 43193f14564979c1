/*
 * Orders RankedItem objects by key in descending order, because the second argument's key is
 * compared against the first's.
 */
package com.microsoft.clarity.sort;

import comparison.ComparisonUtils;

import java.util.Comparator;

public final class ReverseKeyComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonUtils.compareValues(((RankedItem) second).key, ((RankedItem) first).key);
    }
}
