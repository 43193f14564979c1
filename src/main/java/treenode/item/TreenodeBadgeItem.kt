/*
 * Header row of view type 1 that binds a node's title and item icon and shows the badge text it is
 * given. Rows whose item ID is -126 take a separate path that forces the icon visible and drops
 * blank or "0" badges. All other rows show any non-blank badge, "0" included.
 */
package treenode.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.HeaderBinding
import app.ui.extensions.makeInvisible
import com.evsario.data.db.tables.Treenodes
import com.evsario.main_navigation.presentation.NavigationTreeProvider
import app.ui.items.BaseTreenodeItem

/**
 * Navigation row that shows a node's title, its icon and a text labelText. The badge text is passed in
 * and is not read from the node.
 */
class TreenodeBadgeItem(
    private val treenode: Treenodes,
    private val badgeText: String?
) : BaseTreenodeItem<HeaderBinding>(), NavigationTreeProvider {

    override fun getTreenodes(): Treenodes = treenode
    override var identifier: Long
        get() = treenode.treenodeId
        set(_) {}
    override val type: Int
        get() = 1

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): HeaderBinding = HeaderBinding.inflate(inflater, parent, false)

    override fun bindView(
        binding: HeaderBinding,
        payloads: List<Any>
    ) {
        with(binding) {
            valueText.text = treenode.title
            iconImage.setImageDrawable(treenode.item?.icon)

            // Item -126 always shows its icon and hides a "0" badge
            if (treenode.fkItemId == -126L) {
                iconImage.visibility = View.VISIBLE
                // For example, a badge of "3" is shown, while "0", a blank string or null hide the
                // label with GONE.
                if (!badgeText.isNullOrBlank() && badgeText != "0") {
                    labelText.visibility = View.VISIBLE
                    labelText.text = badgeText
                } else {
                    labelText.visibility = View.GONE
                }
                return@with
            }

            // The label ends up visible only for a non-blank badge. Setting isVisible to false
            // gives GONE, which replaces whatever makeInvisible set just before.
            labelText.makeInvisible()
            labelText.isVisible = !badgeText.isNullOrBlank()

            labelText.text = badgeText

            iconImage.setImageDrawable(treenode.item?.icon)
        }
    }


    companion object
}
