/*
 * Filters a ModelAdapter's items with a predicate set by the caller, keeping a snapshot of the
 * unfiltered items while a filter is active. performFiltering builds results from that snapshot,
 * and publishResults writes them back through setInternal without resetting the filter. A null or
 * empty constraint restores the snapshot and then drops it.
 */
package app.ui.adapter

import android.widget.Filter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemFilter as FastItemFilter

open class ItemFilter<Model, Item : GenericItem>(
    private val itemAdapter: ModelAdapter<Model, Item>
) : FastItemFilter<Model, Item>(itemAdapter) {
    private var originalItems: MutableList<Item>? = null

    /** Gets the constraint which was used to filter the items (null in case no filter is set). */
    var filterConstraint: CharSequence? = null
        private set

    fun setPredicate(p: ((Item, CharSequence?) -> Boolean)?) {
        this.filterPredicate = p
    }

    override fun performFiltering(constraint2: CharSequence?): FilterResults {
        val results = Filter.FilterResults()
        // When no filter is active and the constraint is empty, there is nothing to undo.
        if (originalItems == null && (constraint2 == null || constraint2.isEmpty())) {
            return results
        }

        itemAdapter.fastAdapter?.extensions?.forEach { it.performFiltering(constraint2) }

        filterConstraint = constraint2
        // The snapshot is taken from the adapter's current list on the first non-empty filter and
        // reused afterwards, so each later constraint is applied to the full set.
        val originalItems = originalItems
            ?: ArrayList<Item>(itemAdapter.list).also { originalItems = it }

        if (!constraint2.isNullOrEmpty()) {
            val predicate = this.filterPredicate
            val items = if (predicate != null) {
                originalItems.filter {
                    predicate(it, constraint2)
                }
            } else {
                itemAdapter.list
            }
            results.values = items
            results.count = items.size
        } else {
            results.values = originalItems
            results.count = originalItems.size
            // Because the snapshot is dropped here, the next non-empty constraint takes a new
            // snapshot of the restored list.
            this.originalItems = null
        }

        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        // Null values come from the early return above and change nothing. resetFilter=false keeps
        // setInternal from clearing the filter being applied.
        results.values?.let {
            @Suppress("UNCHECKED_CAST")
            itemAdapter.setInternal(
                items = it as List<Item>,
                resetFilter = false,
                adapterNotifier = null
            )
        }
    }

    fun clearFilter() {
        performFiltering(null)
    }
}
