/*
 * Provides default state for FastAdapter items: identifier -1, enabled, selectable, unselected,
 * and no view holder factory. Binding only copies isSelected onto the item view, and the other
 * lifecycle hooks do nothing. Equality needs the same runtime class and identifier, so two items
 * of one class left at -1 are equal.
 */
package app.items

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.IItemVHFactory

abstract class BaseItem<VH : RecyclerView.ViewHolder> : IItem<VH> {

    override var identifier: Long = -1

    override var isEnabled: Boolean = true

    override var isSelectable: Boolean = true

    override var isSelected: Boolean = false

    override val factory: IItemVHFactory<VH>? = null

    override fun bindView(holder: VH, payloads: List<Any>) {
        holder.itemView.isSelected = isSelected
    }

    override fun unbindView(holder: VH) {}

    override fun attachToWindow(holder: VH) {}

    override fun failedToRecycle(holder: VH): Boolean = false

    override fun detachFromWindow(holder: VH) {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison means a subclass item never equals a parent-class item with the
        // same identifier.
        if (other == null || javaClass != other.javaClass) return false
        return (other as? BaseItem<*>)?.let {
            it.identifier == identifier
        } ?: false
    }

    override fun hashCode(): Int = identifier.hashCode()
}
