/*
 * Implements AuthRepository on top of ODPService for remote calls, DaoProvider for local tables,
 * and Preferences and AccountStore for stored state. Remote methods put the caller's input
 * together with the stored app id, language and region, then return the service result unchanged.
 * Some methods only write or clear preference keys and make no network call. getAccount reads the
 * current tree nodes from the database and passes each one through a chain of checks against the
 * stored offers and the saved account.
 */
package com.evsario.authorization.data

import android.os.Build
import app.account3.AccountStore
import app.net.QueryBuilder
import app.prefs.Preferences
import com.evsario.data.db.DaoProvider
import com.evsario.data.model.AccountData
import com.evsario.data.model.SpecialOffer
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.ussdmenu.Error
import com.evsario.data.ussdmenu.ODP
import com.evsario.net.ODPService
import com.evsario.uid.UidProvider
import appinfo.AppInfoProvider
import evsario.com.odp_utils.ParseUtils

internal class AuthRepositoryImpl(
    private val odpService: ODPService,
    private val daoProvider: DaoProvider,
    private val uid: UidProvider,
    private val prefs: Preferences,
    private val appInfo: AppInfoProvider,
    private val accountDataProvider: AccountStore
) : AuthRepository {

    override suspend fun refreshSession(): ODP {
        val uidValue = uid.create()
        val model = android.os.Build.MODEL
        val sdkVersion = Build.VERSION.SDK_INT.toString()
        val appVersion = appInfo.appVersion
        val result = odpService.register(uidValue, model, sdkVersion, appVersion)
        // This runs only after register returns; if register throws, the new uid is not stored and
        // the old refresh token stays in place.
        prefs.setRefreshToken(uidValue)
        return result
    }

    /**
     * Sends the push token with the stored app id, language and region and the push-notification
     * switch, which counts as on when the key was never written; the response is not read.
     */
    override suspend fun checkAccountExists(pushToken: String) {
        odpService.updatePushToken(
            prefs.appId,
            prefs.selectedLanguage,
            prefs.selectedRegionCode,
            pushToken,
            prefs.getBoolean("KEY_PUSH_NOTIFICATIONS", true)
        ).execute()
    }

    override suspend fun updateAccount(data: AccountData) {
        // Only the targeting templates are written here; the other fields of data are not stored
        // by this method.
        val dao = daoProvider.targetingTemplatesDao()
        dao.insertAll(data.targetingTemplates)
    }

    override suspend fun getAccount(): List<Treenodes> {
        // Offers and account are read once, so every node is checked against the same snapshot.
        val offers = SpecialOffer.getSpecialOffers(prefs)
        val account = accountDataProvider.account
        // Each filter is a lazy sequence step, so a node is dropped at the first check it fails
        // and later checks are skipped for it. Example: a node with an item, no targeting error
        // and fkItemId -151 is kept only while the stored special offers are not empty.
        return daoProvider.treenodeDao().getCurrentChildren()
            .asSequence()
            .filterNotNull()
            .filter(::hasItem)
            .filter(::isTargetedNode)
            .filter(::hasFkItem)
            .filter { passesSpecialOffer(offers, it) }
            .filter { passesGbsFilter(account, it) }
            .toList()
    }

    /**
     * Removes only these three keys; the account in AccountStore and the saved device id and token
     * are left as they are.
     */
    override fun signOut() {
        prefs.remove("preferences_login_key")
        prefs.remove("KEY_LAST_SUCCESSFULL_LOGIN")
        prefs.remove("KEY_CTN")
    }

    override suspend fun saveAccount(
        data: AccountData,
        deviceId: String,
        deviceToken: String,
        accountUpdateTime: Long
    ) {
        accountDataProvider.saveAccount(data)
        prefs.putLong("KEY_ACCOUNT_UPDATE_TIME", accountUpdateTime)
        prefs.setDeviceId(deviceId)
        prefs.setDeviceToken(deviceToken)
    }

    /**
     * Sends login, password, region and the current CTN to acceptOffer and returns its Error as
     * given.
     */
    override suspend fun signIn(login: String, password: String): Error {
        val params = QueryBuilder.create()
            .withLogin(login)
            .withPassword(password)
            .withRegion(prefs.selectedRegionCode)
            .withCtn(prefs.currentCtn)
        return odpService.acceptOffer(prefs.appId, prefs.selectedLanguage, params)
    }

    /**
     * Builds the same parameters as signInWithPin, plus newPassword, and always sends isRemember
     * as true.
     */
    override suspend fun registerUser(login: String, password: String, newPassword: String): AccountData {
        val params = QueryBuilder.create()
            .withRegion(prefs.selectedRegionCode)
            .withLogin(login)
            .withPassword(password)
            .put("newPassword", newPassword)
            .putBoolean("isRemember", true)
        return odpService.authorize(prefs.appId, prefs.selectedLanguage, params)
    }

    override suspend fun signInWithPin(phoneNumber: String, password: String, rememberMe: Boolean): AccountData {
        val params = QueryBuilder.create()
            .withRegion(prefs.selectedRegionCode)
            .withLogin(phoneNumber)
            .withPassword(password)
            .putBoolean("isRemember", rememberMe)
        return odpService.authorize(prefs.appId, prefs.selectedLanguage, params)

    }

    /**
     * Adds the stored SYNC_DATE value from the client config store as the date parameter and sends
     * the request to lkinfo.
     */
    override suspend fun resetPassword(login: String, password: String): AccountData {
        val params = QueryBuilder.create()
            .withRegion(prefs.selectedRegionCode)
            .withLogin(login)
            .withPassword(password)
            .put("date", daoProvider.clientConfigStore().getString("SYNC_DATE"))
        return odpService.lkinfo(prefs.appId, prefs.selectedLanguage, params)
    }

    /**
     * Nothing is deleted here; the method only records the current time under RESET_PASSWORD_TIME.
     */
    override fun clearCache() {
        prefs.putLong("RESET_PASSWORD_TIME", System.currentTimeMillis())
    }

    override suspend fun requestCode(phone: String): Error {
        val params = QueryBuilder.create()
            .withLogin(ParseUtils.removeNonDigits(phone))
        // The phone is passed through ParseUtils.removeNonDigits before it is sent as the login.
        return odpService.requestCode(prefs.appId, prefs.selectedLanguage, params)
    }

    private fun hasItem(node: Treenodes): Boolean = node.item != null

    /**
     * Keeps a node only when checkWithoutTargeting reports no error.
     */
    private fun isTargetedNode(node: Treenodes): Boolean =
        !node.checkWithoutTargeting().isError

    /**
     * Drops nodes whose fkItemId is -100.
     */
    private fun hasFkItem(node: Treenodes): Boolean = node.fkItemId != -100L

    private fun passesSpecialOffer(offers: SpecialOffer.SpecialOffers, node: Treenodes): Boolean =
        node.fkItemId != -151L || !offers.isEmpty()

    // Hides the -155 node once the GBS rules are accepted and its state is on
    private fun passesGbsFilter(account: AccountData?, node: Treenodes): Boolean =
        node.fkItemId != -155L || account?.gbs?.rulesAccepted != true || account?.gbs?.isStateOn != true
}
