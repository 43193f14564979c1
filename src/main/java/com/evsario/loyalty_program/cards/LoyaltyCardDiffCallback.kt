/*
 * Tells DiffUtil how an old and a new card list differ, so RecyclerView can animate inserts,
 * removals, moves and changes.
 */
package com.evsario.loyalty_program.cards

import androidx.recyclerview.widget.DiffUtil

class LoyaltyCardDiffCallback(
    private val oldCards: List<LoyaltyCardItem>,
    private val newCards: List<LoyaltyCardItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldCards.size
    override fun getNewListSize(): Int = newCards.size

    /**
     * A matching cardId counts as the same card even if its other fields changed.
     */
    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        // porównujemy po cardId
        return oldCards[oldPos].cardId == newCards[newPos].cardId
    }

    /**
     * DiffUtil only asks this for pairs that passed areItemsTheSame, and a false result rebinds
     * the row.
     */
    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        // porównujemy całe elementy (equals)
        return oldCards[oldPos] == newCards[newPos]
    }
}
