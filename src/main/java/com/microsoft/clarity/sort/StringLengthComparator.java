/*
 * Orders strings by length, shortest first. For example, "ab" sorts before "abc", and strings of
 * equal length compare as equal.
 */
package com.microsoft.clarity.sort;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class StringLengthComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((String) first).length(), ((String) second).length());
    }
}
