/*
 * Shows loyalty cards in a RecyclerView, reporting taps on a row's front to the listener as a card
 * click and taps on its back layer as a delete. submitList diffs the held list against the new
 * one, swaps the contents, then dispatches the updates.
 */
package com.evsario.loyalty_program.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import resources.R

class LoyaltyCardsListAdapter(
    private val listener: LoyaltyCardsListener
) : RecyclerView.Adapter<CardViewHolder>() {

    /**
     * Created from the first parent's context and reused for every later row.
     */
    private lateinit var inflater: LayoutInflater
    private val items = ArrayList<LoyaltyCardItem>()

    @Suppress("UNUSED_PARAMETER")
    private fun handleCardClick(
        item: LoyaltyCardItem,
        view: View
    ) {
        listener.onCardClicked(item)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun handleDeleteClick(
        viewHolder: CardViewHolder,
        item: LoyaltyCardItem,
        view: View
    ) {
        viewHolder.binding.foreground.close(false )
        listener.onDeleteClicked(item)
    }

    override fun onBindViewHolder(
        holder: CardViewHolder,
        position: Int
    ) {
        val item = items[position]

        // Listeners are set again on every bind, so they capture this position's item rather than
        // one from an earlier use of the recycled holder.
        holder.binding.frontContent.setOnClickListener { view ->
            handleCardClick(item, view)
        }

        holder.binding.backLayer.setOnClickListener { view ->
            handleDeleteClick(holder, item, view)
        }

        holder.bindItem(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CardViewHolder {
        if (! ::inflater.isInitialized ) {
            inflater = LayoutInflater.from(parent.context )
        }

        val view = inflater.inflate(R.layout.item_loyalty_card, parent, false )

        return CardViewHolder(view )
    }

    fun submitList(items: List<LoyaltyCardItem>) {
        // calculateDiff runs on the calling thread and reads this.items directly, so it must
        // finish before the list is cleared.
        val diffResult = DiffUtil.calculateDiff(
            LoyaltyCardDiffCallback(this.items, items)
        )

        this.items.clear()
        this.items.addAll(items)

        // Dispatching after the swap means getItemCount and onBindViewHolder already see the new
        // list when notified.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
