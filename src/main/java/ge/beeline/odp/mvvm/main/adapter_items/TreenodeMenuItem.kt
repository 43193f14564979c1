/*
 * Binds a treenode as a menu row with a title, an optional description and promo text, an image
 * and an entry animation. The row's background and vertical margins are chosen from index. The
 * item with itemId -151 may take its image from the banner URL of a cached special offer read
 * through Preferences. The identifier combines treenodeId with the title's hash, and the item
 * reports view type 1. The class and index are open, so subclasses can change the index or
 * bindMenuItem.
 */
package ge.beeline.odp.mvvm.main.adapter_items

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.SpecialOffer
import ge.beeline.odp.databinding.TreenodeMenuBinding
import app.ui.extensions.dpToPx
import ge.beeline.odp.AnimRes
import ge.beeline.odp.R
import app.ui.items.BaseTreenodeItem
import app.log.AppLog
import app.prefs.Preferences

open class TreenodeMenuItem(
    private val treenode:Treenodes,
    private val prefs:Preferences,
    open val index: Int
):BaseTreenodeItem<TreenodeMenuBinding>(),TreenodeProvider {

    /**
     * Changes view's layout params in place. Index 1 gets the top background and 16dp above, index 2
     * the bottom background and 16dp below, and any other index the plain background with no
     * vertical margin.
     */
    private fun createBackground(view : View, position : Int): Drawable? {
        // This starting value is never used, because every branch of the when below assigns a
        // drawable.
        var drawableRes = 0

        // The cast throws ClassCastException unless the parent supplies margin layout params.
        // Because the params object is the view's own, changes to it apply without calling
        // setLayoutParams.
        var params = view.layoutParams as ViewGroup.MarginLayoutParams

        val accountData = AccountData.getStored()

        // The 2dp side margins are set only when stored account data exists and its segment flag
        // is clear; otherwise the side margins keep whatever value they already had.
        if (accountData != null && !accountData.isSegmentFlagSet){
            params.marginStart = dpToPx(2)
            params.marginEnd = dpToPx(2)
        }

        when (position) {
            1 -> {
                params.topMargin = dpToPx(16)
                params.bottomMargin = dpToPx(0)

                drawableRes = R.drawable.menu_item_background_top
            }
            2 -> {
                params.topMargin = 0
                params.bottomMargin = dpToPx(16)

                drawableRes = R.drawable.menu_item_background_bottom
            }
            else -> {
                params.topMargin = 0
                params.bottomMargin = 0

                drawableRes = R.drawable.menu_item_background
            }
        }
        return ContextCompat.getDrawable(
            view.context,
            drawableRes
        )
    }
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): TreenodeMenuBinding {
        return  TreenodeMenuBinding.inflate(inflater,parent,false)
    }

    override fun getTreenodes(): Treenodes {
        return treenode
    }

    // The identifier is derived from the treenode, so assignments are ignored.
    override var identifier: Long
        get() = treenode.treenodeId + (treenode.title ?: "").hashCode()
        set(value) {}

    override val type: Int
        get() = 1

    override fun bindView(binding: TreenodeMenuBinding, payLoads: List<Any>){
        bindMenuItem(binding,payLoads)
    }
    open fun bindMenuItem(binding:TreenodeMenuBinding,payLoads:List<Any>) {
        binding.apply {
            binding.title.text = treenode.title
            // The background is recomputed on each bind because createBackground also resets the
            // vertical margins for this row's index.
            binding.root.background  = createBackground(binding.root, index)
            treenode.item?.let {
                AppLog.debug(treenode.title + ", " + it.pImageId)
                // Both visibility states are set explicitly, so a recycled row never keeps the
                // description state of an earlier treenode.
                if (it.description.isNullOrEmpty()) {
                    binding.description.visibility = View.GONE
                } else {
                    binding.description.visibility = View.VISIBLE
                    binding.description.text = it.description
                }

                binding.promo.text = it.promoText
                // The promo line follows the same rule: hidden when null or empty, shown
                // otherwise.
                binding.promo.visibility = if (it.promoText.isNullOrEmpty()) View.GONE else View.VISIBLE
                val image = binding.image
                // Clearing the drawable keeps a recycled row from showing an earlier treenode's
                // image.
                if (!it.hasImage())
                    image.setImageDrawable(null)
                else if (it.itemId == -151L) {
                    // A single cached special offer shows its own banner; relative banner URLs get the host prefix.
                    val list  = SpecialOffer.getSpecialOffers(prefs)
                    val host = prefs.getStringOrEmpty("KEY_URL_HOST")
                    if (list.size == 1 && list.get(0).bannerUrl != null) {
                        val bannerUrl = list.get(0).bannerUrl!!
                        // A check for "http" also matches "https". As a worked case, a banner of
                        // "/img/a.png" becomes the stored host followed by "/img/a.png".
                        image.loadUrl(if (!bannerUrl.startsWith("http")) host + bannerUrl else bannerUrl)
                    }
                    else {
                        // With no offers, several offers or a null banner URL, the row falls back
                        // to the treenode's own image id.
                        image.showImage(it.pImageId)
                    }

                }
                else {
                    image.showImage(it.pImageId)
                }}
            // The animation is loaded and assigned again on every bind, including when a recycled
            // view is rebound.
            binding.root.animation = AnimationUtils.loadAnimation(binding.root.context, AnimRes.transitionAnim)
        }
    }
    companion object{

    }
}
