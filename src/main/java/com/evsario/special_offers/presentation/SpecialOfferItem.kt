/*
 * Subclasses the shared offer item unchanged, passing the offer list, position and host straight
 * through.
 */
package com.evsario.special_offers.presentation

import com.evsario.data.model.SpecialOffer
import app.offers.SpecialOfferItem as OfferItem

class SpecialOfferItem(
    specialOffers: SpecialOffer.SpecialOffers,
    index: Int,
    host: String
) : OfferItem(specialOffers, index, host)
