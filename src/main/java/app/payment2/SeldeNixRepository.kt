package app.payment2

import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.PricePlan
import com.evsario.data.model.Transaction
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Up-sale payments: price-plan change, paying a service by a saved card, the card page and
 * Google Pay.
 */
interface SeldeNixRepository {

    suspend fun requestTopUp(url: String): Response

    suspend fun parseTransaction(response: ResponseBody): Transaction

    fun buildGooglePayUrl(
        amount: Float, recipient: String?, soc: String?,
        promoCode: String?, offercode: String?
    ): String

    suspend fun getCurrentPricePlan(): PricePlan?

    suspend fun findPricePlan(planCode: String): PricePlan?

    suspend fun changePricePlan(planCode: String): Transaction

    suspend fun chargeCard(cardId: Long, soc: String, recipient: String?): Transaction

    suspend fun findCachedItem(key: String): Treenodes?
}
