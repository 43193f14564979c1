package com.evsario.special_offers.presentation

import com.evsario.data.model.SpecialOffer
import offers.OfferItem
import app.offers.OfferSource

/**
 * Every item gets the full list; the index picks its entry.
 */
class SpecialOfferItemBuilder : OfferSource {
    override fun loadOffer(
        specialOffers: SpecialOffer.SpecialOffers,
        index: Int,
        host: String
    ): OfferItem = SpecialOfferItem(specialOffers, index, host)
}
