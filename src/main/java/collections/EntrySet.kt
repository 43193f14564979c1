/*
 * Abstract mutable set of map entries that hands its membership test to subclasses through
 * matchesEntry, while removal keeps the base set behaviour.
 */
package collections

internal abstract class EntrySet : AbstractMutableSet<Map.Entry<Any, Any>>() {
    final override fun contains(element: Map.Entry<Any, Any>): Boolean {
        return matchesEntry(element)
    }

    override fun remove(element: Map.Entry<Any, Any>): Boolean {
        return super.remove(element)
    }

    abstract fun matchesEntry(element: Map.Entry<Any, Any>): Boolean
}
