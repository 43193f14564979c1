/*
 * Runs an HttpApiItem by calling the ODP service's httpApi with the app id and selected language
 * from preferences and a query that applyPrefs fills from preferences, then extends with the
 * current ctn, the item's soc and its operation.
 */
package commandgroupdata

import app.net.QueryBuilder
import app.prefs.Preferences
import app.ui.helpers.applyPrefs
import com.evsario.data.model.Transaction
import com.evsario.data.ussdmenu.HttpApiItem
import com.evsario.net.ODPService
import repository.HttpApiRepository

/**
 * Keeps no state beyond the injected service and preferences, so each execute call reads
 * preference values afresh.
 */
class CommandGroupRepository(
    private val odpService: ODPService,
    private val prefs: Preferences,
) : HttpApiRepository {

    /**
     * Sends the user's credentials, region and current ctn with the item's soc and operation
     * to Lk_HttpApi.aspx.
     */
    override suspend fun execute(item: HttpApiItem): Transaction =
        odpService.httpApi(
            prefs.appId2,
            prefs.selectedLanguage2,
            QueryBuilder.create().applyPrefs(prefs)
                .withCtn(prefs.currentCtn)
                .withSoc(item.soc)
                .put("operation", item.operation)
        )
}
