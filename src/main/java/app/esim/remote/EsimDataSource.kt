package app.esim.remote

import com.evsario.data.model.Email
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The e-SIM calls: the subscriber's e-mail, the encrypted e-SIM profile, and sending the
 * activation QR to an address.
 */
interface EsimDataSource {
    suspend fun fetchEmail(): Email

    suspend fun fetchEsim(): Response<ResponseBody>

    suspend fun sendQrCodeEmail(email: String): Response<ResponseBody>
}
