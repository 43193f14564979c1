/*
 * Cannot be instantiated and adds nothing beyond what IntRangeBase provides.
 */
package app.iterators;

public final class IntRanges extends IntRangeBase {
    private IntRanges() {
    }
}
