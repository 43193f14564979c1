/*
 * Row of view type 4 that shows a tree node's icon inside a container view and its title as the
 * caption. bindView first calls bindIcon, which takes the container's first child or builds a view
 * from the injected factory, then puts the node item's icon on that view's image. The same node is
 * the row identifier and the NavigationTreeProvider result.
 */
package treenode.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import app.databinding.FrameItemBinding
import com.evsario.data.db.tables.Treenodes
import com.evsario.main_navigation.presentation.NavigationTreeProvider
import letternews.LetterNewsIconFactory
import letternews.R
import app.ui.items.BaseTreenodeItem

class LetterNewsItem(
    private val treenode: Treenodes,
    private val letterNewsFactory: LetterNewsIconFactory
) : BaseTreenodeItem<FrameItemBinding>(), NavigationTreeProvider {

    override fun getTreenodes(): Treenodes = treenode

    override val type: Int
        get() = 4

    /**
     * The identifier always mirrors the node ID, and the setter discards assignments.
     */
    override var identifier: Long
        get() = treenode.treenodeId
        set(_) {}

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FrameItemBinding = FrameItemBinding.inflate(inflater, parent, false)

    /**
     * Icon setup happens here, while the caption is set in bindView.
     */
    private fun bindIcon(binding: FrameItemBinding) {
        val container = binding.letterNewsIconContaner
        // Reuse the icon view already in the container, if any
        var iconView = container.children.firstOrNull()
        if (iconView == null) {
            iconView = letterNewsFactory.createView(binding.root.context)
        }
        // The view is added only when the container is empty, so rebinding a recycled row never
        // stacks a second icon.
        if (container.childCount == 0) {
            container.addView(iconView)
        }

        val iconImage = iconView.findViewById<ImageView>(R.id.iconImage)
        // A null item gives a null drawable, which clears any icon left from an earlier bind.
        iconImage.setImageDrawable(treenode.item?.icon)
    }

    override fun bindView(
        binding: FrameItemBinding,
        payloads: List<Any>
    ) {
        bindIcon(binding)
        binding.captionText.text = treenode.title
    }


    companion object
}
