/*
 * Extends FastAdapter's ModelAdapter so that models are turned into items by the interceptor and
 * kept in an IItemList, with this package's ItemFilter as the filter. Model operations convert
 * first and then delegate to the item operations. The item operations check ids when the id
 * distributor is on and pass the item count of the adapters ahead of this one as an offset.
 * setInternal handles a full replace in order: it may clear an active filter, gives the items to
 * each extension, then replaces the list.
 */
package app.ui.adapter

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapterNotifier
import com.mikepenz.fastadapter.IItemList
import com.mikepenz.fastadapter.utils.DefaultItemList
import com.mikepenz.fastadapter.utils.DefaultItemListImpl
import com.mikepenz.fastadapter.adapters.ItemFilter as FastItemFilter
import com.mikepenz.fastadapter.adapters.ModelAdapter as FastModelAdapter

@Suppress("UNCHECKED_CAST")
open class ModelAdapter<Model, Item : GenericItem>(
    itemList: IItemList<Item>,
    interceptor: (element: Model) -> Item?
) : FastModelAdapter<Model, Item>(itemList, interceptor) {

    /**
     * Replaces the base filter so that setInternal can recognise it and read filterConstraint.
     */
    override var itemFilter: FastItemFilter<Model, Item> = ItemFilter(this)

    /**
     * Uses a new DefaultItemListImpl as the backing list.
     */
    constructor(interceptor: (element: Model) -> Item?) : this(DefaultItemListImpl<Item>(), interceptor)

    /**
     * The item list receives the FastAdapter before the base class stores it.
     */
    override var fastAdapter: FastAdapter<Item>?
        get() = super.fastAdapter
        set(fastAdapter) {
            if (itemList is DefaultItemList<*>) {
                (itemList as DefaultItemList<Item>).fastAdapter = fastAdapter
            }
            super.fastAdapter = fastAdapter
        }

    override val adapterItemCount: Int
        get() {
            // An inactive adapter reports zero items, which hides its contents from the
            // FastAdapter.
            return if (active) {
                itemList.size()
            } else {
                0
            }
        }

    override fun getAdapterItem(position: Int): Item {
        // A null entry at a valid position is treated as an error rather than skipped.
        return itemList[position] ?: throw RuntimeException("A normal ModelAdapter does not allow null items.")
    }

    open fun insertModel(position: Int, model: Model): ModelAdapter<Model, Item> {
        // A model that the interceptor maps to null is dropped, and the adapter is returned
        // unchanged.
        val item = convert(model) ?: return this
        return insertItem(position, item)
    }

    open fun insertModels(position: Int, models: List<Model>): ModelAdapter<Model, Item> {
        return insertItems(position, convertModels(models))
    }

    open fun insertModels(position: Int, vararg models: Model): ModelAdapter<Model, Item> {
        return insertModels(position, models.asList())
    }

    open fun appendModels(models: List<Model>): ModelAdapter<Model, Item> {
        return appendItems(convertModels(models))
    }

    open fun appendModels(vararg models: Model): ModelAdapter<Model, Item> {
        return appendModels(models.asList())
    }

    open fun setModels(models: List<Model>): ModelAdapter<Model, Item> {
        return setModels(models, true)
    }

    protected fun setModels(models: List<Model>, notify: Boolean): ModelAdapter<Model, Item> {
        return setInternal(convertModels(models), notify, null)
    }

    open fun insertItem(position: Int, item: Item): ModelAdapter<Model, Item> {
        if (isUseIdDistributor) {
            idDistributor.checkId(item)
        }
        // The offset is the pre-item count for this position, or 0 when no FastAdapter is
        // attached.
        itemList.set(position, item, fastAdapter?.getPreItemCount(position) ?: 0)
        return this
    }

    open fun insertItems(position: Int, newItems: List<Item>): ModelAdapter<Model, Item> {
        if (isUseIdDistributor) {
            idDistributor.checkIds(newItems)
        }
        // An empty list skips the addAll call entirely.
        if (newItems.isNotEmpty()) {
            itemList.addAll(position, newItems, fastAdapter?.getPreItemCountByOrder(order) ?: 0)
        }
        return this
    }

    open fun appendItems(newItems: List<Item>): ModelAdapter<Model, Item> {
        if (isUseIdDistributor) {
            idDistributor.checkIds(newItems)
        }
        // With a FastAdapter attached, the offset is the item count of the adapters ordered before
        // this one; when detached, items are added at offset 0.
        fastAdapter?.let {
            itemList.addAll(newItems, it.getPreItemCountByOrder(order))
            return this
        }
        itemList.addAll(newItems, 0)
        return this
    }

    override fun setInternal(
        items: List<Item>,
        resetFilter: Boolean,
        adapterNotifier: IAdapterNotifier?
    ): ModelAdapter<Model, Item> {
        if (isUseIdDistributor) {
            idDistributor.checkIds(items)
        }

        // A notifying replace clears an active filter so its copy of the old items is discarded.
        // ItemFilter calls this with resetFilter=false to avoid clearing itself.
        val filter = itemFilter
        if (resetFilter && filter is ItemFilter && filter.filterConstraint != null) {
            filter.clearFilter()
        }

        // Each extension gets the new items before the backing list is replaced.
        fastAdapter?.extensions?.forEach {
            it.set(items, resetFilter)
        }
        // This is computed after the extensions run; for example, with two items in earlier
        // adapters the list is set at offset 2.
        val prItemCount = fastAdapter?.getPreItemCountByOrder(order) ?: 0

        itemList.set(items, prItemCount, adapterNotifier)
        return this
    }

    override fun clear(): ModelAdapter<Model, Item> {
        itemList.clear(
            fastAdapter?.getPreItemCountByOrder(order) ?: 0
        )
        return this
    }

    override fun filter(constraint: CharSequence?) {
        itemFilter.filter(constraint)
    }

    open val list: List<Item>
        get() = itemList.items

    open fun getPosition(identifier: Long): Int {
        return itemList.getAdapterPosition(identifier)
    }

    /**
     * Returns null when the interceptor rejects the model, and callers skip such models.
     */
    open fun convert(any: Model): Item? {
        return interceptor.invoke(any)
    }

    /**
     * Model order is kept and null conversions are skipped, so three models with one rejected give
     * two items.
     */
    open fun convertModels(models: List<Model>): List<Item> {
        val items = ArrayList<Item>()
        models.forEach { model ->
            convert(model)?.let { items.add(it) }
        }
        return items
    }

    companion object
}
