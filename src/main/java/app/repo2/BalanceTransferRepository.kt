/*
 * Implements LimitRepository by sending bank card requests through ODPService and reading item
 * titles from the local tree node table. Each network call reads the host, app id, language,
 * login, password and region from preferences when it runs, so a change to stored settings applies
 * to the next request. Listing cards and fetching card history send an empty ctn, while setting
 * the main card and removing a card send the current ctn from preferences.
 */
package app.repo2

import app.net.QueryBuilder
import app.prefs.Preferences
import com.evsario.data.db.dao.TreenodeDao
import com.evsario.net.ODPService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * All card requests go to the same "web-api/mats" endpoint on the configured host.
 */
class BalanceTransferRepository(
    private val odpService: ODPService,
    private val prefs: Preferences,
    private val treenodesDAO: TreenodeDao,
) : LimitRepository {

    /**
     * Unlike the other card calls, this one passes no request body, so the query alone describes
     * the request.
     */
    override suspend fun getBankCards() = odpService.getBankCards(
        url = prefs.getStringOrEmpty("KEY_URL_HOST") + "web-api/mats",
        app = prefs.getAppId(),
        lang = prefs.getSelectedLanguage(),
        edata = QueryBuilder.create()
            .withLogin(prefs.getLogin())
            .withPassword(prefs.getPassword())
            .withRegion(prefs.getSelectedRegionCode())
            .withCtn("")
    )

    override suspend fun setMainCard(cardId: Long) =
        odpService.setMainCard(
            url = prefs.getStringOrEmpty("KEY_URL_HOST") + "web-api/mats",
            app = prefs.getAppId(),
            lang = prefs.getSelectedLanguage(),
            edata = QueryBuilder.create()
                .withLogin(prefs.getLogin())
                .withPassword(prefs.getPassword())
                .withRegion(prefs.getSelectedRegionCode())
                .withCtn(prefs.getCurrentCtn()),
            body = "application/json; charset=utf-8".toMediaType().let {
                // The body is a flat object, e.g. cardId 42 gives {"value":42}.
                JSONObject().put("value", cardId).toString().toRequestBody(it)
            }
        )

    /**
     * Returns null when no tree node has this itemId.
     */
    override suspend fun getTitle(itemId: Long) = treenodesDAO.findByItemId(itemId)?.title

    /**
     * Builds the same flat body as setMainCard, so only the ODPService method called separates
     * removing a card from choosing the main card.
     */
    override suspend fun removeCard(cardId: Long) =
        odpService.removeCard(
            url = prefs.getStringOrEmpty("KEY_URL_HOST") + "web-api/mats",
            app = prefs.getAppId(),
            lang = prefs.getSelectedLanguage(),
            edata = QueryBuilder.create()
                .withLogin(prefs.getLogin())
                .withPassword(prefs.getPassword())
                .withRegion(prefs.getSelectedRegionCode())
                .withCtn(prefs.getCurrentCtn()),
            body = "application/json; charset=utf-8".toMediaType().let {
                JSONObject().put("value", cardId).toString().toRequestBody(it)
            }
        )

    /**
     * For cardId 42 the body is
     * {"value":"{\"cardId\":42,\"showAll\":true,\"type\":1,\"selectedDay\":60}"}, with the inner
     * object escaped as a single string value; the key order in the actual output may differ.
     */
    override suspend fun getCardHistory(cardId: Long) =
        odpService.bankCardsHistory(
            url = prefs.getStringOrEmpty("KEY_URL_HOST") + "web-api/mats",
            app = prefs.getAppId(),
            lang = prefs.getSelectedLanguage(),
            edata = QueryBuilder.create()
                .withLogin(prefs.getLogin())
                .withPassword(prefs.getPassword())
                .withRegion(prefs.getSelectedRegionCode())
                .withCtn(""),
            body = "application/json; charset=utf-8".toMediaType().let {
                // The inner object is sent as a JSON string inside "value"
                JSONObject()
                    .put(
                        "value", JSONObject()
                            .put("cardId", cardId)
                            .put("showAll", true)
                            .put("type", 1)
                            .put("selectedDay", 60)
                            .toString()
                    )
                    .toString().toRequestBody(it)
            }
        )
}
