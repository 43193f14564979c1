/*
 * Contract for special-offer data. SpecialOffersRepository implements it: it parses offer XML,
 * calls the offer service and caches the list. There, formatPrice returns a top-up URL carrying an
 * encrypted payload, not formatted text.
 */
package com.evsario.special_offers.data

import com.evsario.data.model.SpecialOffer
import com.evsario.data.model.Transaction
import okhttp3.Response
import okhttp3.ResponseBody

interface SpecialOffersDataSource {
    suspend fun fetchOffers(body: ResponseBody): Transaction
    suspend fun fetchOfferDetails(url: String): Response
    suspend fun markOfferViewed(code: String, cardId: Long): Transaction
    suspend fun redeemOffer(code: String, pathId: String): Any?
    suspend fun refreshOffers(): SpecialOffer.SpecialOffers
    fun formatPrice(amount: Float, recipient: String?, soc: String?, promocode: String?, offercode: String?): String
}
