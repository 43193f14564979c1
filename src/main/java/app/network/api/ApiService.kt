package app.network.api

import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.Transaction
import okhttp3.Response
import okhttp3.ResponseBody

/** The card screen's payments and activations; PaymentRepository is the implementation. */
interface ApiService {

    suspend fun fetchSession(body: ResponseBody): Transaction

    suspend fun fetchUser(url: String?): Response

    suspend fun fetchReport(transactionId: Long): Treenodes?

    suspend fun applyPromoCode(soc: String?, promocode: String?): Transaction

    suspend fun validatePromoCode(soc: String?, promocode: String?): Transaction

    suspend fun sendCardGift(cardId: Long, soc: String?, recipient: String?, promocode: String?): Transaction

    /** Not a suspend call: it only builds the payment page's url. */
    fun formatAmount(amount: Float, recipient: String?, soc: String?, promocode: String?): String
}
