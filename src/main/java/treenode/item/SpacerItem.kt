package treenode.item

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RootOnlyBinding
import app.ui.items.BaseTreenodeItem

/**
 * Filler row with no node behind it, so it is not a NavigationTreeProvider.
 */
class SpacerItem() : BaseTreenodeItem<RootOnlyBinding>() {
    /**
     * Every spacer reports this same fixed id.
     */
    override fun getTreenodeId(): Long = -100500L
    override fun getViewType(): Int = 3
    override fun setStableId(stableId: Long) = Unit

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): RootOnlyBinding = RootOnlyBinding.inflate(inflater, parent, false)

    companion object
}
