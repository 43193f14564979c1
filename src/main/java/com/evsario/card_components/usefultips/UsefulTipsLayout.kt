/*
 * Fills a card with a title and one row per tip taken from a FunctionalCardItem, inflating the
 * rows asynchronously. bindContent queues each item and requests one inflation per item into
 * tips_container. Each finished inflation reaches bindTipView, which takes the next queued item.
 * Rows are therefore matched to items only if the callbacks arrive in the order they were
 * requested. Without an inflater, items are still queued but no rows appear.
 */
package com.evsario.card_components.usefultips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import cardcomponents.R
import com.evsario.data.ussdmenu.FunctionalCardItem
import com.evsario.data.ussdmenu.FunctionalItem
import java.util.LinkedList
import java.util.Queue

class UsefulTipsLayout : CardView, AsyncLayoutInflater.OnInflateFinishedListener {
    private var functionalCardItem: FunctionalCardItem? = null
    private var inflater: AsyncLayoutInflater? = null

    // Clicks on tips are consumed without any action.
    private val onClickListener = View.OnClickListener { _ -> }

    /**
     * FIFO queue shared between the inflation requests and their callbacks, holding items that
     * still wait for a view.
     */
    private val pendingItems: Queue<FunctionalItem> = LinkedList()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun bindContent() {
        val title: TextView = findViewById(R.id.card_title)

        title.text = functionalCardItem?.title ?: ""

        title.typeface = ResourcesCompat.getFont(context, R.font.accent_font)

        functionalCardItem?.let {
            val numItems = it.itemCount

            for (i in 0 until numItems) {
                // An item that is not a FunctionalItem makes this cast throw.
                val item = it.getItem(i) as FunctionalItem
                pendingItems.add(item)

                inflater?.inflate(
                    R.layout.useful_tip_item,
                    findViewById(R.id.tips_container),
                    this
                )
            }
        }
    }

    private fun bindTipView(view: View, parent: ViewGroup?) {
        // poll returns null on an empty queue, and the view is then still added, just without
        // text.
        val tip = pendingItems.poll()

        val textView: TextView = view.findViewById(R.id.title)

        if (tip != null) {
            // The text falls back from link to text to the literal "undefined".
            textView.text = tip.link

            if (textView.text.isNullOrEmpty()) {
                textView.text = tip.text
            }

            if (textView.text.isNullOrEmpty()) {
                textView.text = "undefined"
            }

            // The tag carries the item's treenodes on the view.
            textView.tag = tip.treenodes
            textView.setOnClickListener(onClickListener)
        }

        parent?.addView(view)

        // Example: with 3 items, the check passes when the container holds 5 children, that is two
        // other children plus three rows. A null parent gives 0 against -2, so nothing is removed.
        val numItems = functionalCardItem?.itemCount ?: 0
        val numViews = parent?.childCount ?: 0

        // Once the last tip is added, remove the second child of its view.
        if (numItems == numViews - 2) {
            (view as ViewGroup).removeViewAt(1)
        }
    }

    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        bindTipView(view, parent)
    }

    fun setCardItem(
        functionalCardItem: FunctionalCardItem?,
        inflater: AsyncLayoutInflater?
    ) {
        this.functionalCardItem = functionalCardItem
        this.inflater = inflater

        bindContent()
    }
}
