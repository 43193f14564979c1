package app.ui.adapter

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IItemList
import com.mikepenz.fastadapter.utils.InterceptorUtil

@Suppress("UNCHECKED_CAST")
open class DefaultModelAdapter<Item : GenericItem> : ModelAdapter<Item, Item> {
    /**
     * Both constructors use InterceptorUtil.DEFAULT as the interceptor and differ only in the backing item list.
     */
    constructor() : super(
        interceptor = InterceptorUtil.DEFAULT as (Item) -> Item?
    )

    constructor(itemList: IItemList<Item>) : super(
        itemList = itemList,
        interceptor = InterceptorUtil.DEFAULT as (Item) -> Item?
    )

    companion object
}
