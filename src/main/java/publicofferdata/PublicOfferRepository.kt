package publicofferdata

import app.net.QueryBuilder
import app.prefs.Preferences
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService

/**
 * The public offer: its text, stored per language when the app registers, and its acceptance
 * (Lk_AcceptOffer.aspx).
 */
class PublicOfferRepository(
    private val odpService: ODPService,
    private val prefs: Preferences
) {

    fun getOffer(): String? = prefs.getString("PUBLIC_OFFER_" + prefs.selectedLanguage, "")

    suspend fun fetchOffer(): Error? {
        val params = QueryBuilder.create()
            .withRegion(prefs.selectedRegionCode)
            .withCtn(prefs.currentCtn)
        return odpService.acceptOffer(prefs.appId, prefs.selectedLanguage, params)
    }
}
