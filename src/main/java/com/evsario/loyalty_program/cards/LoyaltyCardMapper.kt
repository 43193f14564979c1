/*
 * Converts a data-layer LoyaltyCard into the list item the adapter shows, copying each field one
 * to one, with isFav becoming isFavorite.
 */
package com.evsario.loyalty_program.cards

import com.evsario.data.model.LoyaltyCard

fun LoyaltyCard.toCardItem(): LoyaltyCardItem {
    return LoyaltyCardItem(
        companyId = this.companyId,
        imageId = this.imageId,
        cardId = this.cardId,
        name = this.name,
        barCode = this.barCode,
        companyName = this.companyName,
        isFavorite = this.isFav
    )
}
