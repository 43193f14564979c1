/*
 * Orders balance groups by ascending priority, which sets their column order in
 * AccumulatorsLayout.
 */
package com.evsario.accumulators

import com.evsario.data.model.BalanceGroup

class BalanceGroupComparator : Comparator<BalanceGroup> {
    override fun compare(first: BalanceGroup, second: BalanceGroup): Int {
        return compareValues(first.priority, second.priority)
    }
}
