/*
 * Implements the card operations by building a fresh QueryBuilder for each call and passing it,
 * with the app id from preferences, to the matching ODPService method. Login, password, region and
 * CTN are read from preferences each time a call runs, so a change to preferences takes effect on
 * the next request. Fields specific to each operation are added after these common ones. Each
 * function returns whatever its service call returns.
 */
package app.api2

import app.net.QueryBuilder
import app.prefs.Preferences
import com.evsario.net.ODPService

class OdpCardApi(
    private val api: ODPService,
    private val prefs: Preferences
) : CardApi {
    /**
     * isFav and cardId are added with the typed put methods rather than as plain strings.
     */
    override suspend fun setFavorite(cardId: Long, isFav: Boolean) = QueryBuilder.Factory.create()
        .withLang(prefs.selectedLanguage2)
        .withLogin(prefs.login2)
        .withPassword(prefs.password2)
        .withRegion(prefs.selectedRegionCode2)
        .withCtn(prefs.currentCtn)
        .putBoolean("isFav", isFav)
        .putNumber("cardId", cardId)
        .let {
            api.setFavouriteState(prefs.appId2, it)
        }

    override suspend fun getCards() = QueryBuilder.Factory.create()
        .withLang(prefs.selectedLanguage2)
        .withLogin(prefs.login2)
        .withPassword(prefs.password2)
        .withRegion(prefs.selectedRegionCode2)
        .withCtn(prefs.currentCtn)
        .let {
            api.getCompanies(prefs.appId2, it)
        }

    /**
     * Uses the same service call as addNamedCard, but identifies the card by companyId instead of
     * by a name.
     */
    override suspend fun addCard(barCode: String, companyId: Long) =
        QueryBuilder.Factory.create()
            .withLang(prefs.selectedLanguage2)
            .withLogin(prefs.login2)
            .withPassword(prefs.password2)
            .withRegion(prefs.selectedRegionCode2)
            .withCtn(prefs.currentCtn)
            .put("barCode", barCode)
            .putNumber("companyId", companyId)
            .let {
                api.addLoyaltyCard(prefs.appId2, it)
            }

    /**
     * Uses the same addLoyaltyCard call as addCard, but sends a free-form name in place of a
     * companyId.
     */
    override suspend fun addNamedCard(barCode: String, name: String) =
        QueryBuilder.Factory.create()
            .withLang(prefs.selectedLanguage2)
            .withLogin(prefs.login2)
            .withPassword(prefs.password2)
            .withRegion(prefs.selectedRegionCode2)
            .withCtn(prefs.currentCtn)
            .put("barCode", barCode)
            .put("name", name)
            .let {
                api.addLoyaltyCard(prefs.appId2, it)
            }

    override suspend fun deleteCard(cardId: Long) = QueryBuilder.Factory.create()
        .withLang(prefs.selectedLanguage2)
        .withLogin(prefs.login2)
        .withPassword(prefs.password2)
        .withRegion(prefs.selectedRegionCode2)
        .withCtn(prefs.currentCtn)
        .putNumber("cardId", cardId)
        .let {
            api.deleteLoyaltyCard(prefs.appId2, it)
        }

    /**
     * Unlike the other calls, this one does not put the language into the query. It passes the
     * language to getLoyaltyCards as a separate argument.
     */
    override suspend fun getCompanyCards() = QueryBuilder.Factory.create()
        .withLogin(prefs.login2)
        .withPassword(prefs.password2)
        .withRegion(prefs.selectedRegionCode2)
        .withCtn(prefs.currentCtn)
        .let {
            api.getLoyaltyCards(prefs.appId2, prefs.selectedLanguage2, it)
        }
}
