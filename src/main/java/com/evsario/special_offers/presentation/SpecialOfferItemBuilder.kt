/*
 * Supplies offer items by wrapping each requested list, index and host in this package's
 * SpecialOfferItem, holding no state.
 */
package com.evsario.special_offers.presentation

import com.evsario.data.model.SpecialOffer
import app.offers.SpecialOfferItem as OfferItem
import app.offers.OfferSource

class SpecialOfferItemBuilder : OfferSource {
    override fun loadOffer(
        specialOffers: SpecialOffer.SpecialOffers,
        index: Int,
        host: String
    ): OfferItem = SpecialOfferItem(specialOffers, index, host)
}
