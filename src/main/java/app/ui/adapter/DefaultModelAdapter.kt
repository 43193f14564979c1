package app.ui.adapter

import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.i_2
import com.mikepenz.fastadapter.utils.l_2

@Suppress("UNCHECKED_CAST")
open class DefaultModelAdapter : ModelAdapter {
    /**
     * Both constructors use l_2.b as the interceptor and differ only in the backing item list.
     */
    constructor() : super(
        interceptor = l_2.b as Function1<Any?, IItem<*>?>
    )

    constructor(itemList: i_2) : super(
        itemList = itemList,
        interceptor = l_2.b as Function1<Any?, IItem<*>?>
    )

    companion object
}
