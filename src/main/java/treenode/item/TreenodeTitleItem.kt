/*
 * Card row of view type 2 that shows a node's title with the node item's icon as its left
 * drawable. The node ID serves as the identifier and the setter discards writes, so the row always
 * keeps its node's identity.
 */
package treenode.item

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CardItemBinding
import app.ui.extensions.setLeftDrawable
import com.evsario.data.db.tables.Treenodes
import com.evsario.main_navigation.presentation.NavigationTreeProvider
import app.ui.items.BaseTreenodeItem

class TreenodeTitleItem(
    private val treenode: Treenodes
) : BaseTreenodeItem<CardItemBinding>(), NavigationTreeProvider {

    override fun getTreenodes(): Treenodes = treenode
    override var identifier: Long
        get() = treenode.treenodeId
        set(_) {}
    override val type: Int
        get() = 2

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): CardItemBinding = CardItemBinding.inflate(inflater, parent, false)

    override fun bindView(
        binding: CardItemBinding,
        payloads: List<Any>
    ) {
        with(binding) {
            titleText.text = treenode.title
            // A null item passes a null icon to setLeftDrawable.
            titleText.setLeftDrawable(treenode.item?.icon)
        }
    }


    companion object
}
