/*
 * Sends service activation and operation requests to ODPService and reads tree nodes from the
 * local TreenodeDao. Each remote call passes the app id and selected language from prefs. Each
 * call also builds its edata query from the stored login, password, region code and current ctn,
 * plus the caller's soc. Prefs are read fresh on every call, so changed credentials take effect on
 * the next request.
 */
package app.api

import app.net.QueryBuilder
import app.prefs.Preferences
import com.evsario.data.db.dao.TreenodeDao
import com.evsario.net.ODPService

class OdpRemoteSource(
    private val api: ODPService,
    private val treenodesDao: TreenodeDao,
    private val prefs: Preferences
): SessionApi {

    /**
     * Returns serviceActivate's result as it comes back, typed only as Any?.
     */
    override suspend fun activateService(soc: String): Any? =
        api.serviceActivate(
            app = prefs.appId2,
            lang = prefs.selectedLanguage2,
            edata = QueryBuilder.newBuilder()
                .withLogin(prefs.login2)
                .withPassword(prefs.password2)
                .withRegion(prefs.selectedRegionCode2)
                .withSoc(soc)
                .withCtn(prefs.currentCtn)
        )

    /**
     * Carries the same credentials as activateService and adds the operation string under the
     * "operation" key.
     */
    override suspend fun sendOperation(soc: String, operation: String): Any? =
        api.httpApi(
            app = prefs.appId2,
            lang = prefs.selectedLanguage2,
            edata = QueryBuilder.newBuilder()
                .withLogin(prefs.login2)
                .withPassword(prefs.password2)
                .withRegion(prefs.selectedRegionCode2)
                .withCtn(prefs.currentCtn)
                .withSoc(soc)
                .put(
                    key = "operation",
                    value = operation
                )
        )

    /**
     * Local database lookup only; no network request is made.
     */
    override suspend fun findTreenode(id: Long): Any? =
        treenodesDao.findByTreenodeId(id)
}
