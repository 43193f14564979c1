package app.ui.adapter

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IIdDistributor
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.a_2
import com.mikepenz.fastadapter.c_2
import com.mikepenz.fastadapter.e_2
import com.mikepenz.fastadapter.i_2
import com.mikepenz.fastadapter.utils.DefaultItemList
import com.mikepenz.fastadapter.utils.f_2

@Suppress("UNCHECKED_CAST")
open class ModelAdapter(
    itemList: i_2,
    interceptor: Function1<Any?, IItem<*>?>
) : a_2(), c_2 {
    private var interceptor: Function1<Any?, IItem<*>?> = interceptor
    private val items: i_2 = itemList
    private var active: Boolean = true

    open val idDistributor: IIdDistributor = IIdDistributor.b
    var useIds: Boolean = true
        private set
    open val itemFilter: ItemFilter = ItemFilter(this)

    constructor(interceptor: Function1<Any?, IItem<*>?>) : this(f_2(), interceptor)

    /**
     * The item list receives the FastAdapter before super.b runs.
     */
    override fun b(fastAdapter: FastAdapter<*>?) {
        if (items is DefaultItemList<*>) {
            (items as DefaultItemList<IItem<*>>).j(fastAdapter)
        }
        @Suppress("UNCHECKED_CAST")
        super<a_2>.b(fastAdapter)
    }

    /**
     * While inactive, zero is reported but the stored items stay intact.
     */
    override fun d(): Int {
        return if (active) {
            items.size()
        } else {
            0
        }
    }

    public override fun e(position: Int): IItem<*> {
        // Null entries are rejected here on read, not when they are inserted.
        return items[position] ?: throw RuntimeException("A normal ModelAdapter does not allow null items.")
    }

    public override fun f(): FastAdapter<*>? {
        return super.f()
    }

    open fun insertModel(position: Int, model: Any?): ModelAdapter {
        // A model the interceptor maps to null is dropped, and nothing is inserted.
        val item = convert(model) ?: return this
        return insertItem(position, item)
    }

    open fun insertModels(position: Int, models: List<*>): ModelAdapter {
        return insertItems(position, convertModels(models))
    }

    open fun insertModels(position: Int, vararg models: Any?): ModelAdapter {
        return insertModels(position, models.asList())
    }

    open fun appendModels(models: List<*>): ModelAdapter {
        return appendItems(convertModels(models))
    }

    open fun appendModels(vararg models: Any?): ModelAdapter {
        return appendModels(models.asList())
    }

    open fun setModels(models: List<*>): ModelAdapter {
        return setModels(models, true)
    }

    protected fun setModels(models: List<*>, notify: Boolean): ModelAdapter {
        return setItems(convertModels(models), notify, null)
    }

    /**
     * When useIds is set, the id is assigned before the item is stored.
     */
    open fun insertItem(position: Int, item: IItem<*>): ModelAdapter {
        if (useIds) {
            idDistributor.a(item)
        }
        // Falls back to 0 when no FastAdapter is attached.
        items.f(
            position = position,
            items = item,
            preItemCount = f()?.W(position) ?: 0
        )
        return this
    }

    open fun insertItems(position: Int, newItems: List<IItem<*>?>): ModelAdapter {
        if (useIds) {
            idDistributor.b(newItems)
        }
        // An empty list skips the insert, though ids were still requested for it.
        if (newItems.isNotEmpty()) {
            items.d(
                position = position,
                items = newItems,
                preItemCount = f()?.X(g()) ?: 0
            )
        }
        return this
    }

    open fun appendItems(newItems: List<IItem<*>?>): ModelAdapter {
        if (useIds) {
            idDistributor.b(newItems)
        }
        // When attached, the offset comes from the FastAdapter. When detached, 0 is used.
        f()?.let {
            items.e(newItems, it.X(g()))
            return this
        }
        items.e(newItems, 0)
        return this
    }

    open fun setItems(
        newItems: List<IItem<*>?>,
        notify: Boolean,
        notifier: e_2?
    ): ModelAdapter {
        if (useIds) {
            idDistributor.b(newItems)
        }

        // A notifying replace clears an active filter so its copy of the old items is discarded.
        // ItemFilter calls this with notify=false to avoid clearing itself.
        if (notify && this.itemFilter.constraint != null) {
            this.itemFilter.clearFilter()
        }

        // Each element of M() gets the new items before the backing list is replaced.
        f()?.M()?.forEach {
            it.f(newItems, notify)
        }
        val prItemCount = f()?.X(g()) ?: 0

        items.b(
            newItems = newItems,
            previousItemCount = prItemCount,
            payload = notifier
        )
        return this
    }

    open fun removeAll(): ModelAdapter {
        items.c(
            f()?.X(g()) ?: 0
        )
        return this
    }

    open fun filter(constraint: CharSequence?) {
        itemFilter.filter(constraint)
    }

    val itemList: i_2
        get() = items

    open val list: List<IItem<*>>
        get() = items.g()

    open fun getPosition(identifier: Long): Int {
        return items.a(identifier)
    }

    open fun convert(any: Any?): IItem<*>? {
        return interceptor.invoke(any)
    }

    /**
     * Always returns a new list. Null conversions are omitted, so the result can be shorter than
     * models, e.g. 3 models with one null give 2 items.
     */
    open fun convertModels(models: List<*>): List<IItem<*>> {
        val items = ArrayList<IItem<*>>()
        models.forEach { model ->
            convert(model)?.let { items.add(it) }
        }
        return items
    }

    companion object
}
