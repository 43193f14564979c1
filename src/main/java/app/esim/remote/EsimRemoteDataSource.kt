/*
 * Reads the subscriber's email and eSIM profile, and asks the backend to email the eSIM QR code,
 * all through ODPService. Each call builds its query from stored preferences: login, password,
 * region and current CTN, plus language or extra fields. Each call also passes the app id and the
 * fixed platform value "A". The two eSIM calls build full URLs from a stored host, falling back to
 * a default. The email lookup leaves the endpoint to the service and passes the language as its
 * own argument.
 */
package app.esim.remote

import app.net.QueryBuilder
import app.prefs.Preferences
import com.evsario.data.model.Email
import com.evsario.net.ODPService
import okhttp3.ResponseBody
import retrofit2.Response

class EsimRemoteDataSource(
    private val odpService: ODPService,
    private val prefs: Preferences
) : EsimDataSource {

    override suspend fun fetchEmail(): Email {
        val queryBuilder = QueryBuilder.create()
            .withLogin(prefs.login2)
            .withPassword(prefs.password2)
            .withRegion(prefs.selectedRegionCode2)
            .put("pname", "EMAIL")
            .withCtn(prefs.currentCtn)
        return odpService.getEmail(
            prefs.appId2,
            prefs.selectedLanguage2,
            queryBuilder,
            "A"
        )
    }

    override suspend fun fetchEsim(): Response<ResponseBody> {
        val queryBuilder = QueryBuilder.create()
            .withLang(prefs.selectedLanguage2)
            .withLogin(prefs.login2)
            .withPassword(prefs.password2)
            .withRegion(prefs.selectedRegionCode2)
            .withCtn(prefs.currentCtn)
        // The path is appended directly to the host, so the host must end with a slash, as the
        // default does.
        return odpService.getEsim(
            prefs.getString("KEY_URL_HOST", "https://api.operator.example/") + "e-sim/v1/profile/get",
            prefs.appId2,
            queryBuilder,
            "A"
        )
    }

    override suspend fun sendQrCodeEmail(email: String): Response<ResponseBody> {
        val queryBuilder = QueryBuilder.create()
            .withLang(prefs.selectedLanguage2)
            .withLogin(prefs.login2)
            .withPassword(prefs.password2)
            .withRegion(prefs.selectedRegionCode2)
            .withCtn(prefs.currentCtn)
            .put("email", email)
        // The address to send to travels in the query alongside the credentials.
        return odpService.sendQrCodeToEmail(
            prefs.getString("KEY_URL_HOST", "https://api.operator.example/") + "e-sim/v1/profile/send-email",
            prefs.appId2,
            queryBuilder,
            "A"
        )
    }

}
