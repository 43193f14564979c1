/*
 * Renders a tree node as a single text view showing its title, with view type 2 and an identifier
 * that tracks the node's id.
 */
package treeview

import app.ui.items.BaseTreenodeItem
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding2.SingleViewBinding
import com.evsario.data.db.tables.Treenodes

class TreeHeaderItem(override val treenode: Treenodes) : BaseTreenodeItem<SingleViewBinding>(), TreeItem {
    // 标识始终取自 treenode，外部赋值被忽略
    override var identifier: Long
        get() = treenode.treenodeId
        set(value) {}
    override val type: Int
        get() = 2

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): SingleViewBinding {
        // A null parent group throws a NullPointerException here instead of inflating without a
        // parent.
        return SingleViewBinding.inflate(inflater, group!!, false)
    }

    override fun bindView(binding: SingleViewBinding, payloads: List<Any>) {
        binding.root.text = treenode.title
    }

    companion object
}
