/*
 * Shows a tree node as a text row with a start icon and an end icon, reporting view type 1 and
 * using the node's id as its identifier.
 */
package treeview

import app.ui.items.BaseTreenodeItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.evsario.data.db.tables.Treenodes
import app.viewbinding.feed.TextItemBinding
import res.DrawableIds

class TreeIconItem(override val treenode: Treenodes) : BaseTreenodeItem<TextItemBinding>(), TreeItem {
    // 标识始终取自 treenode，外部赋值被忽略
    override var identifier: Long
        get() = treenode.treenodeId
        set(value) {}
    override val type: Int
        get() = 1

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): TextItemBinding {
        return TextItemBinding.inflate(inflater, group, false)
    }

    override fun bindView(binding: TextItemBinding, payloads: List<Any>) {
        binding.root.text = treenode.title
        // The item's own icon is used when there is one; with no item or no icon, the default
        // drawable resource is loaded from the view's context.
        val icon = treenode.item?.icon
            ?: ContextCompat.getDrawable(binding.root.context, DrawableIds.DEFAULT_ICON)
        val endIcon = ContextCompat.getDrawable(binding.root.context, DrawableIds.END_ICON)
        // Intrinsic bounds let each drawable keep its own size, and the top and bottom slots stay
        // empty.
        binding.root.setCompoundDrawablesWithIntrinsicBounds(icon, null, endIcon, null)
    }

    companion object
}
