package app.payment

import com.evsario.data.model.Transaction
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Top-up payments: by a saved card, through the card page, or by Google Pay.
 */
interface PaymentGateway {

    suspend fun parseTransaction(response: ResponseBody): Transaction?

    suspend fun executeTopUpRequest(url: String): Response

    fun buildGooglePayUrl(amount: Float, recipient: String?): String

    suspend fun topUpCard(cardId: Long, amount: Float, recipient: String?): Transaction
}
