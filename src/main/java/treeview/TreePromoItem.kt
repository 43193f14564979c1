/*
 * Fills a detail card for a promotion node: promo text, description, image and footer come from
 * the node and its item, and the title holds a price only if a stored account exists.
 */
package treeview

import app.ui.items.BaseTreenodeItem
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import app.viewbinding.feed.ItemDetailBinding

class TreePromoItem(override val treenode: Treenodes) : BaseTreenodeItem<ItemDetailBinding>(), TreeItem {
    override val type: Int
        get() = 5

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ItemDetailBinding {
        return ItemDetailBinding.inflate(inflater, group, false)
    }

    override fun bindView(binding: ItemDetailBinding, payloads: List<Any>) {
        binding.subtitle.text = treenode.item?.promoText
        binding.detailView.text = treenode.item?.description
        // Clearing titleView first stops a price from an earlier bind from staying visible when no
        // account is stored.
        binding.titleView.text = ""
        binding.image.showImage(treenode.item?.pImageId ?: 0L)
        binding.footerView.text = treenode.title
        // The price is shown only when AccountData.getStored() returns an account; otherwise
        // titleView stays empty.
        AccountData.getStored()?.also {
            // The account builds the price text from the node's card list.
            var text = it.getPriceText(treenode.cardSocList)
            binding.titleView.text = text
        }
    }

    companion object
}
