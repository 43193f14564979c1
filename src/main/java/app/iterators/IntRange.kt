/*
 * Closed integer range with step 1 built on IntProgression, adding bound accessors, an inclusive
 * membership test, and equality under which all empty ranges are equal.
 */
package app.iterators

class IntRange(start: Int, endInclusive: Int) :
    IntProgression(start, endInclusive, 1) {

    val start: Int
        get() = getFirst()

    val endInclusive: Int
        get() = getLast()

    fun contains(value: Int): Boolean {
        return getFirst() <= value && value <= getLast()
    }

    override fun isEmpty(): Boolean {
        return getFirst() > getLast()
    }

    override fun equals(other: Any?): Boolean {
        // Every empty range equals every other one whatever its bounds, so 5..2 equals EMPTY
        // (1..0), and hashCode gives -1 for all of them to stay consistent.
        return other is IntRange && (isEmpty() && other.isEmpty() || getFirst() == other.getFirst() && getLast() == other.getLast())
    }

    override fun hashCode(): Int {
        return if (isEmpty()) -1 else 31 * getFirst() + getLast()
    }

    override fun toString(): String {
        return "${getFirst()}..${getLast()}"
    }

    companion object {
        /** An empty range of values of type Int.  */
        val EMPTY = IntRange(1, 0)
    }
}
