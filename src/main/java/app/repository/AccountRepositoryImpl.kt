package app.repository

import app.net.QueryBuilder
import app.prefs.Preferences
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService
import usage.detail.DetalizationResponse

/**
 * Every call builds its query from the stored region, login and password; the Gbs_ calls send only
 * appId2, with no language.
 */
class AccountRepositoryImpl(
    private val odpService: ODPService,
    private val prefs: Preferences
) : AccountRepository {

    private fun query() = QueryBuilder.Factory.create()
        .withRegion(prefs.selectedRegionCode)
        .withLogin(prefs.login)
        .withPassword(prefs.password)

    /**
     * Switches the step source to the given provider package.
     */
    override suspend fun changeDevice(device: String): Error =
        odpService.gbsChangeDevice(prefs.appId2, query().put("device", device))

    override suspend fun getHistory(): DetalizationResponse =
        odpService.gbsGetHistory(prefs.appId2, query())

    /**
     * Joins the programme with the given provider package as the step source.
     */
    override suspend fun participate(device: String): Error =
        odpService.gbsParticipateLink(prefs.appId2, query().put("device", device))

    /**
     * Leaves the programme.
     */
    override suspend fun terminate(): Error =
        odpService.gbsTerminate(prefs.appId2, query())
}
