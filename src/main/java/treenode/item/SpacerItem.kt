/*
 * Placeholder row of view type 3 with a root-only layout and no bindView override. Every instance
 * shares the same fixed identifier, and the setter discards writes.
 */
package treenode.item

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RootOnlyBinding
import app.ui.items.BaseTreenodeItem

class SpacerItem() : BaseTreenodeItem<RootOnlyBinding>() {
    override var identifier: Long
        get() = -100500L
        set(_) {}
    override val type: Int
        get() = 3

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): RootOnlyBinding = RootOnlyBinding.inflate(inflater, parent, false)

    companion object
}
