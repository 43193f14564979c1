/*
 * Wraps two odpService calls that share one request shape. The app id and the selected language
 * from prefs go in as the first two arguments. A QueryBuilder then carries login, password, region
 * and the current ctn, all read from prefs at call time, so a change to prefs applies to the next
 * call.
 */
package app.promo

import com.evsario.net.ODPService
import app.net.QueryBuilder
import app.prefs.Preferences

class PromoRepository(
    private val odpService: ODPService,
    private val prefs: Preferences,
) : PromoSource {

    /**
     * Puts promoCode between the ctn and the soc. The rest of the query matches fetchPromoInfo, so
     * an edit to the shared fields belongs in both methods.
     */
    override suspend fun submitPromoCode(soc: String, promoCode: String) =
        odpService.checkPromoCode(
            prefs.appId2,
            prefs.selectedLanguage2,
            QueryBuilder.create()
                .withLogin(prefs.login2)
                .withPassword(prefs.password2)
                .withRegion(prefs.selectedRegionCode2)
                .withCtn(prefs.getCurrentCtn())
                .put("promoCode", promoCode)
                .withSoc(soc)
        )

    /**
     * Same query as submitPromoCode, but with no promoCode field.
     */
    override suspend fun fetchPromoInfo(soc: String) =
        odpService.fetchPromoCode(
            prefs.appId2,
            prefs.selectedLanguage2,
            QueryBuilder.create()
                .withLogin(prefs.login2)
                .withPassword(prefs.password2)
                .withRegion(prefs.selectedRegionCode2)
                .withCtn(prefs.getCurrentCtn())
                .withSoc(soc)
        )
}
