/*
 * Yields ints from start to end inclusive in steps of step. end must be reachable from start by
 * whole steps, because iteration stops only when the value equals end exactly.
 */
package app.iterators;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    private final int end;
    private boolean hasNextValue;
    private final int step;
    private int nextValue;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean z = false;
        // Empty when step points away from end, e.g. start 5, end 1, step 1; nextValue is then set
        // to end, so nextInt throws at once.
        if (step > 0 ? start <= end : start >= end) {
            z = true;
        }
        this.hasNextValue = z;
        this.nextValue = z ? start : end;
    }

    @Override
    public int nextInt() {
        int value = this.nextValue;
        // end is returned once and then hasNextValue is cleared; e.g. start 1, end 3, step 1
        // yields 1, 2, 3.
        if (value == this.end) {
            if (this.hasNextValue) {
                this.hasNextValue = false;
                return value;
            }
            throw new NoSuchElementException();
        }
        this.nextValue = this.step + value;
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNextValue;
    }
}
