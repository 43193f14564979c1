/*
 * A vertical card container. Once attached, it takes the menu items of a card, from the treenode's
 * item or else from card, and requests a matching layout for each from AsyncLayoutInflater. It
 * binds each inflated view to its item as the callbacks arrive. Items wait in a FIFO queue next to
 * their inflate requests, so each callback takes the item queued earliest. Detaching removes every
 * child, and a later attach queues and inflates the items again. A PromoUse listener gets the
 * promo-use view whether the listener is set before or after that view appears.
 */
package app.menu.ui

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import app.ui.extensions.dpToPx
import com.evsario.card_components.image.ImageItemLayout
import com.evsario.card_components.tableitem.TableItemLayout
import com.evsario.card_components.textitem.TextItemLayout
import com.evsario.card_components.usefultips.UsefulTipsLayout
import com.evsario.card_list_layout_interface.ICardListLayout
import com.evsario.command_group.CommandGroupLayout
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.ussdmenu.CardItem
import com.evsario.data.ussdmenu.CommandGroupItem
import com.evsario.data.ussdmenu.FunctionalCardItem
import com.evsario.data.ussdmenu.ImageItem
import com.evsario.data.ussdmenu.MenuItem
import com.evsario.data.ussdmenu.Promo
import com.evsario.data.ussdmenu.PromoUse
import com.evsario.data.ussdmenu.TableItem
import com.evsario.data.ussdmenu.TextItem
import com.evsario.promo.presentation.PromoItemLayout
import com.evsario.promo.presentation.PromoUseLayout
import ge.beeline.odp.LayoutIds
import ge.beeline.odp.ViewIds
import java.util.LinkedList
import java.util.Queue

class CardItemsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), AsyncLayoutInflater.OnInflateFinishedListener, ICardListLayout {

    /** Source of the card items on attach; takes precedence over [card]. */
    var treenode: Treenodes? = null

    /** Used on attach when [treenode] is not set. */
    var card: CardItem? = null

    /**
     * Holds the items whose layouts were requested but not yet delivered, in request order.
     * onInflateFinished pairs each delivered view with the head of this queue, so each view gets
     * the right item only while callbacks return in the order the inflates were issued.
     */
    private val pendingItems: Queue<MenuItem> = LinkedList()

    /**
     * No inflate requests are made while this is null. The same inflater is also passed to
     * command-group and useful-tips views during binding.
     */
    var asyncLayoutInflater: AsyncLayoutInflater? = null

    /**
     * Animates child size changes over 400 ms as views arrive, and stacks the children full width
     * with 4 dp padding on the sides and bottom.
     */
    init {
        layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
            setDuration(400)
        }
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val padding = dpToPx(4)
        setPadding(padding, 0, padding, padding)
    }

    /**
     * When true, only the first CommandGroupItem of the card is left out, and any later command
     * groups are still shown.
     */
    var skipFirstCommandBlock = false

    // A layout built without a tag (a card's own screen) gives the image viewer an empty title.
    override val tagString: String
        get() = tag?.toString() ?: ""

    /**
     * If a promo-use view is already present under ViewIds.promoUseLayout, setting a listener
     * fires it at once. Otherwise onInflateFinished fires it when that view is inflated.
     */
    var onPromoUseRendered: PromoUseRenderListener? = null
        set(onPromoUseRendered) {
            field = onPromoUseRendered
            val lower = findViewById<PromoUseLayout?>(ViewIds.promoUseLayout)
            if (onPromoUseRendered != null && lower != null) {
                onPromoUseRendered.onRendered(lower)
            }
        }

    fun interface PromoUseRenderListener {
        fun onRendered(layout: PromoUseLayout)
    }

    /**
     * If treenode is set but has no card item, nothing is queued, and card is not used as a
     * fallback.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Local copies let the mutable nullable properties be smart-cast.
        val treenode = treenode
        if (treenode != null) {
            val cardItem = treenode.item?.cardItem
            if (cardItem != null) {
                enqueueItems(cardItem)
            }
        } else {
            val card = card
            if (card != null) {
                enqueueItems(card)
            }
        }
    }

    private fun enqueueItems(item: CardItem) {
        // Only the first command group found is skipped, wherever it appears.
        var isFirstCommandGroup = true
        for (i in 0..item.itemCount) {
            // Indices for which getItem returns null are skipped.
            val menuItem = item.getItem(i) ?: continue
            // Each supported item is queued just before its inflate request, so queue order
            // matches request order. Items of any other type are neither queued nor inflated.
            when {
                menuItem is TextItem -> {
                    pendingItems.add(menuItem)
                    asyncLayoutInflater?.inflate(LayoutIds.textItem, this, this)
                }
                menuItem is TableItem -> {
                    pendingItems.add(menuItem)
                    asyncLayoutInflater?.inflate(LayoutIds.tableItem, this, this)
                }
                menuItem is CommandGroupItem -> {
                    // With skipFirstCommandBlock true and groups A then B, A clears the flag and
                    // is dropped, and B is queued. With it false, every group is queued and the
                    // flag is never cleared.
                    if (isFirstCommandGroup && skipFirstCommandBlock) {
                        isFirstCommandGroup = false
                    } else {
                        pendingItems.add(menuItem)
                        asyncLayoutInflater?.inflate(LayoutIds.commandGroup, this, this)
                    }
                }
                menuItem is ImageItem -> {
                    pendingItems.add(menuItem)
                    asyncLayoutInflater?.inflate(LayoutIds.imageItem, this, this)
                }
                menuItem is Promo -> {
                    pendingItems.add(menuItem)
                    asyncLayoutInflater?.inflate(LayoutIds.promoItem, this, this)
                }
                menuItem is PromoUse -> {
                    pendingItems.add(menuItem)
                    asyncLayoutInflater?.inflate(LayoutIds.promoUse, this, this)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Children are dropped so the next attach, which queues the card again, does not add a
        // second copy of every view.
        removeAllViews()
    }

    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        // The view is added before the queue is checked, so it is attached even when no item is
        // left to bind it to.
        addView(view)

        // The polled item is cast to the type that the view's class implies. A view matching no
        // branch is still added but left unbound, and its item is still consumed.
        val item = pendingItems.poll()
        when {
            item == null -> return
            view is TextItemLayout -> {
                view.setTextItem(item as TextItem)
            }
            view is TableItemLayout -> {
                view.setItem(item as TableItem)
            }
            view is UsefulTipsLayout -> {
                view.setCardItem(item as FunctionalCardItem, asyncLayoutInflater)
            }
            view is CommandGroupLayout -> {
                view.bind(item as CommandGroupItem, treenode, asyncLayoutInflater)
            }
            view is ImageItemLayout -> {
                view.bind(item as ImageItem)
            }
            view is PromoItemLayout -> {
                // Without a treenode, the promo receives an empty cardSocList.
                view.setPromoData(item as Promo, treenode?.cardSocList ?: "")
            }
            view is PromoUseLayout -> {
                // The listener gets the view before setPromoUse binds its data.
                if (onPromoUseRendered != null) {
                    onPromoUseRendered?.onRendered(view)
                }
                view.setPromoUse(item as PromoUse, treenode?.cardSocList ?: "")
            }
        }
    }
}
