/*
 * Fills a card with a heading and one tip row per item, inflating each row off the main thread.
 * setCard stores the card and inflater and then queues every item, requesting one inflation per
 * item. Each finished inflation takes the head of the FIFO queue, so rows pair with items only if
 * inflations finish in the order they were requested. A row shows the item's label, falls back to
 * its description and then to "undefined", and carries the item's action as its tag.
 */
package ge.beeline.odp.card.usefultips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import com.appdynamics.eumagent.runtime.c_2
import com.evsario.data.ussdmenu.FunctionalCardItem
import com.evsario.data.ussdmenu.FunctionalItem
import ge.beeline.odp.R
import java.util.LinkedList
import java.util.Queue
import kotlinx.android.synthetic.main.item_useful_tip.view.*
import kotlinx.android.synthetic.main.layout_useful_tips.view.*

class UsefulTipsLayout(context: Context, attrs: AttributeSet?) : CardView(context, attrs),
    AsyncLayoutInflater.OnInflateFinishedListener {
    private var card: FunctionalCardItem? = null
    // Filled by populateTips and drained by onInflateFinished; with a null inflater the items are
    // still queued but no rows are created.
    private val pendingItems: Queue<FunctionalItem> = LinkedList<FunctionalItem>()
    private var callback: AsyncLayoutInflater? = null

    private val clickListener = View.OnClickListener { view: View ->
        onTipClick(
            view
        )
    }

    private fun populateTips() {
        tvUsefulTipsHeading.text = card?.title ?: ""
        tvUsefulTipsHeading.typeface = ResourcesCompat.getFont(context, R.font.helvetica_medium)

        val parentItem = card
        if (parentItem != null) {
            val cnt: Int = parentItem.itemCount
            var i = 0
            while (i < cnt) {
                // Every child of the card must be a FunctionalItem, or this cast throws
                // ClassCastException.
                val v = parentItem.getItem(i) as FunctionalItem
                pendingItems.add(
                    v
                )
                callback?.inflate(
                    R.layout.item_useful_tip,
                    llUsefulTipList,
                    this
                )
                i++
            }
        }
    }

    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        // When the queue is already empty, poll returns null and the row is added without any text
        // or click handler.
        val vi: FunctionalItem? = pendingItems.poll()


        if (vi != null) {
            view.title.text = vi.label
            // Both a null and an empty label lead to the description, and the same two cases then
            // lead to the literal text.
            if (view.title.text == null || view.title.text.isEmpty()) {
                view.title.text = vi.description
            }
            if (view.title.text == null || view.title.text.isEmpty()) {
                view.title.text = "undefined"
            }
            view.title.tag = vi.action
            c_2.w(view.title, clickListener)
        }
        // The parent is llUsefulTipList, as passed to inflate. For a card of 3 items, the check
        // below holds once the list has 5 children.
        parent?.addView(view)

        // the last tip loses its second child view
        if ((card?.itemCount ?: 0) == (parent?.childCount ?: 0) - 2) {
            (view as ViewGroup).removeViewAt(1)
        }

    }

    fun setCard(card: FunctionalCardItem?, callback: AsyncLayoutInflater?) {
        this.card = card
        this.callback = callback
        populateTips()
    }

    private fun onTipClick(view: View) {
    }
}
