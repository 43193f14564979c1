/*
 * Account operations split between local storage and remote calls. Each remote method builds a
 * query from the stored region code, login and password, adds any parameters of its own, and
 * passes it with the app id and selected language to the matching ODPService call, returning that
 * call's result directly. The local methods write targeting templates through the DAO provider,
 * save account data while stamping an update time in preferences, and clear stored account data.
 */
package app.account2

import app.net.QueryBuilder
import app.prefs.Preferences
import com.evsario.data.db.DaoProvider
import com.evsario.data.model.AccountData
import com.evsario.data.model.Managers
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService

class AccountRepositoryImpl(
    private val odpService: ODPService,
    private val daoProvider: DaoProvider,
    private val prefs: Preferences
) : AccountRepository {

    /**
     * Does nothing when the data is null, when it has no template list, or when that list is
     * empty, so the DAO is only called with at least one template.
     */
    override fun saveTargetingTemplates(accountData: AccountData?) {
        accountData?.targetingTemplates?.let { templates ->
            if (templates.isNotEmpty()) {
                val accumulatorDao = daoProvider.targetingTemplatesDao()
                accumulatorDao.insertAll(templates)
            }
        }
    }

    override fun saveAccountData(accountData: AccountData) {
        accountData.save()
        // Records when account data was last saved locally, as epoch milliseconds from
        // System.currentTimeMillis().
        val key = "KEY_ACCOUNT_UPDATE_TIME"
        prefs.putLong(key, System.currentTimeMillis())
    }

    override suspend fun deleteLinkedAccount(linkedLogin: String): Error {
        val query = QueryBuilder.Factory.create()
            .withRegion(prefs.selectedRegionCode)
            .withLogin(prefs.login)
            .withPassword(prefs.password)
            .put("linkedLogin", linkedLogin)
        return odpService.deleteLinkedAccount(prefs.appId2, prefs.selectedLanguage, query)
    }

    override suspend fun getManagers(): Managers {
        val query = QueryBuilder.Factory.create()
            .withRegion(prefs.selectedRegionCode)
            .withLogin(prefs.login)
            .withPassword(prefs.password)
        return odpService.getManagersInfo(prefs.appId2, prefs.selectedLanguage, query)
    }

    override fun clear() {
        AccountData.clearStored()
        // Once the stored account data is removed, the saved phone number is written back as the
        // login.
        val phoneNumber = prefs.phoneNumber
        prefs.setLogin(phoneNumber)
    }

    override suspend fun getAccount(): AccountData {
        // The SYNC_DATE string from the client config store goes out as the "date" parameter;
        // unlike the other queries, this one also carries the current CTN from preferences.
        val accountInfoParamName = "date"
        val query = QueryBuilder.Factory.create()
            .withRegion(prefs.selectedRegionCode)
            .withLogin(prefs.login)
            .withPassword(prefs.password)
            .withCtn(prefs.getCurrentCtn())
            .put(accountInfoParamName, daoProvider.clientConfigStore().getString("SYNC_DATE"))
        return odpService.lkinfo(prefs.appId2, prefs.selectedLanguage, query)
    }

    override suspend fun linkAccount(nickname: String, linkedAccountLogin: String): Error {
        // typeLink is always sent as 1 and requestType as 0, so callers supply only the linked
        // login and the nickname.
        val query = QueryBuilder.Factory.create()
            .withRegion(prefs.selectedRegionCode)
            .withLogin(prefs.login)
            .withPassword(prefs.password)
            .putNumber("typeLink", 1)
            .put("linkedAccountLogin", linkedAccountLogin)
            .put("nickName", nickname)
            .putNumber("requestType", 0)
        return odpService.linkAccount(prefs.appId2, prefs.selectedLanguage, query)
    }

    override suspend fun changeNickname(nickname: String, ctn: String): Error {
        // Uses the CTN passed by the caller, not prefs.getCurrentCtn() as getAccount does.
        val query = QueryBuilder.Factory.create()
            .withRegion(prefs.selectedRegionCode)
            .withLogin(prefs.login)
            .withPassword(prefs.password)
            .withCtn(ctn)
            .put("nickname", nickname)
        return odpService.changeAccountNickname(prefs.appId2, prefs.selectedLanguage, query)
    }

    override suspend fun deleteLinkedManager(parentLogin: String): Error {
        val query = QueryBuilder.Factory.create()
            .withRegion(prefs.selectedRegionCode)
            .withLogin(prefs.login)
            .withPassword(prefs.password)
            .put("parentLogin", parentLogin)
        return odpService.deleteLinkedManager(prefs.appId2, prefs.selectedLanguage, query)
    }

    override suspend fun confirmAccountLinking(invitedAccount: String, code: String): Error {
        val query = QueryBuilder.Factory.create()
            .withRegion(prefs.selectedRegionCode)
            .withLogin(prefs.login)
            .withPassword(prefs.password)
            .put("invitedAccount", invitedAccount)
            .put("code", code)
        return odpService.confirmAccountLinking(prefs.appId2, prefs.selectedLanguage, query)
    }
}
