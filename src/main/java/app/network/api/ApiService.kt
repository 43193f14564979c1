/*
 * Declares suspend calls that read a Transaction from a response body, fetch a URL as a raw OkHttp
 * Response, look up a stored tree node, and start service, price-plan and card transactions.
 */
package app.network.api

import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.Transaction
import okhttp3.Response
import okhttp3.ResponseBody

interface ApiService {

    suspend fun parseTransaction(body: ResponseBody): Transaction

    suspend fun requestUrl(url: String?): Response

    suspend fun findTreenode(treenodeId: Long): Treenodes?

    suspend fun activateService(soc: String?, promocode: String?): Transaction

    suspend fun requestPricePlanChange(soc: String?, promocode: String?): Transaction

    /**
     * The card is given by a required id, while soc, recipient and promocode are nullable and may
     * be passed as null.
     */
    suspend fun createTransaction(
        cardId: Long, soc: String?,
        recipient: String?, promocode: String?
    ): Transaction

    /**
     * An ordinary synchronous call that returns the Google Pay page URL directly.
     */
    fun buildGooglePayUrl(
        amount: Float, recipient: String?,
        soc: String?, promocode: String?
    ): String
}
