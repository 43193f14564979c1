/*
 * Sends a scanned code to the getQrBonus call and returns its response. The query carries the
 * region, login, password and current number from preferences, plus the code. The app id and
 * language go as separate arguments.
 */
package bonus

import app.net.QueryBuilder
import app.prefs.Preferences
import com.evsario.data.model.BonusResponse
import com.evsario.net.ODPService

/**
 * Redeems a scanned bonus QR code for the current number.
 */
class BonusRepository(
    private val odpService: ODPService,
    private val prefs: Preferences
) {

    /**
     * Nothing is caught here, so errors from the service call reach the caller.
     */
    suspend fun redeem(code: String): BonusResponse {
        val query = QueryBuilder.Factory.newBuilder()
            .withRegion(prefs.getSelectedRegionCode2())
            .withLogin(prefs.getLogin2())
            .withPassword(prefs.getPassword2())
            .withCtn(prefs.getCurrentCtn())
            .put("code", code)
        return odpService.getQrBonus(prefs.getAppId2(), prefs.getSelectedLanguage2(), query)
    }
}
