package com.evsario.loyalty_program.cards

import androidx.recyclerview.widget.DiffUtil

class LoyaltyCardDiffCallback(
    private val oldCompanies: List<LoyaltyCardItem>,
    private val newCompanies: List<LoyaltyCardItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldCompanies.size
    override fun getNewListSize(): Int = newCompanies.size

    /**
     * Rows with equal cardId count as the same item, so they move or update instead of being
     * removed and reinserted.
     */
    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        // porównujemy po cardId
        return oldCompanies[oldPos].cardId == newCompanies[newPos].cardId
    }

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        // porównujemy całe elementy (equals)
        return oldCompanies[oldPos] == newCompanies[newPos]
    }
}
