/*
 * Binds a tree node to a title-and-image layout and takes its identifier from the node's id.
 */
package treeview

import app.ui.items.BaseTreenodeItem
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evsario.data.db.tables.Treenodes
import app.viewbinding.feed.ItemImageTextBinding

class TreeImageTextItem(override val treenode: Treenodes) : BaseTreenodeItem<ItemImageTextBinding>(), TreeItem {
    // 标识始终取自 treenode，外部赋值被忽略
    override var identifier: Long
        get() = treenode.treenodeId
        set(value) {}
    /**
     * The same view type is returned by TreeIconItem.
     */
    override val type: Int
        get() = 1

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ItemImageTextBinding {
        return ItemImageTextBinding.inflate(inflater, group, false)
    }

    override fun bindView(binding: ItemImageTextBinding, payloads: List<Any>) {
        // The image is loaded only when the node's item reports that it has one.
        binding.title.text = treenode.title

        if (treenode.item?.hasImage() == true) {
            binding.image.showImage(treenode.item?.pImageId ?: 0L)
        } else {
            // Setting a null drawable keeps an image from an earlier bind off a row whose item has
            // no image.
            binding.image.setImageDrawable(null)
        }
    }

    companion object
}
