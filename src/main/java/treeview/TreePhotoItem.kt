/*
 * Shows a tree node as a card with an image and the node's title, and takes its view type from the
 * hash code of its own Java class.
 */
package treeview

import app.ui.items.BaseTreenodeItem
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evsario.data.db.tables.Treenodes
import app.viewbinding.feed.CardButtonBinding

class TreePhotoItem(override val treenode: Treenodes) : BaseTreenodeItem<CardButtonBinding>(), TreeItem {
    override val type: Int
        get() = TreePhotoItem::class.java.hashCode()

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): CardButtonBinding {
        return CardButtonBinding.inflate(inflater, group, false)
    }

    override fun bindView(binding: CardButtonBinding, payloads: List<Any>) {
        // When the node has no item, image id 0 is passed to showImage.
        binding.image.showImage(treenode.item?.pImageId ?: 0L)
        binding.text.text = treenode.title
    }

    companion object
}
