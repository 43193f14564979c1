package app.ui.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.IItemVHFactory
import com.mikepenz.fastadapter.items.BaseItem

/**
 * A list item that inflates its own view binding: subclasses give [type], [createBinding] and
 * [bindView]; the holder keeps the binding for rebinding and [unbindView].
 */
abstract class BaseTreenodeItem<VB : ViewBinding> : BaseItem<BaseTreenodeViewHolder>(),
    IItemVHFactory<BaseTreenodeViewHolder> {

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    open fun bindView(binding: VB, payloads: List<Any>) = Unit

    open fun unbindView(binding: VB) = Unit

    override fun getViewHolder(parent: ViewGroup): BaseTreenodeViewHolder =
        BaseTreenodeViewHolder(createBinding(LayoutInflater.from(parent.context), parent))

    override fun bindView(holder: BaseTreenodeViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        @Suppress("UNCHECKED_CAST")
        bindView(holder.binding as VB, payloads)
    }

    override fun unbindView(holder: BaseTreenodeViewHolder) {
        super.unbindView(holder)
        @Suppress("UNCHECKED_CAST")
        unbindView(holder.binding as VB)
    }
}
