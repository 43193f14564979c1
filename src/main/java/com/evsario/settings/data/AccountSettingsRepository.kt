/*
 * Implements SettingsDataSource by forwarding each call to ODPService or to the DAO layer,
 * building every request from values read out of Preferences. Each remote call sends the stored
 * app id and language, and four of the five also pack region, credentials and ctn into a
 * QueryBuilder payload. The class keeps no state of its own beyond its constructor dependencies,
 * so its methods need no call order.
 */
package com.evsario.settings.data

import com.evsario.data.db.DaoProvider
import com.evsario.messaging_service.RequestHandler
import com.evsario.net.ODPService
import app.log.AppLog
import app.prefs.Preferences
import app.net.QueryBuilder
import com.evsario.data.model.Email
import com.evsario.data.ussdmenu.Error

class AccountSettingsRepository(
    private val odpService: ODPService,
    private val daoProvider: DaoProvider,
    private val prefs: Preferences,
    private val pushTokenProvider: RequestHandler
) : SettingsDataSource {

    /**
     * Fetches the account email by sending the stored login and password with pname set to EMAIL.
     */
    override suspend fun loadSettings(): Email =
        odpService.getEmail(
            app = prefs.appId,
            lang = prefs.selectedLanguage,
            edata = QueryBuilder.create()
                .withLogin(prefs.login)
                .withPassword(prefs.password)
                .withRegion(prefs.selectedRegionCode)
                .put("pname", "EMAIL")
                .withCtn(prefs.currentCtn),
            pl = "A"
        )

    override fun listSettings() =
        daoProvider.languagesDao().loadLanguages()

    /**
     * Sends the stored password as oldPassword; nothing here writes prefs.password, so it still
     * holds the old value afterwards.
     */
    override suspend fun saveSetting(newPassword: String): Error =
        odpService.changePassword(
            app = prefs.appId,
            lang = prefs.selectedLanguage,
            edata = QueryBuilder.create()
                .withLogin(prefs.login)
                .withPassword(prefs.password)
                .withRegion(prefs.selectedRegionCode)
                .withCtn(prefs.currentCtn)
                .put("newPassword", newPassword)
                .put("oldPassword", prefs.password)
        )

    /**
     * A null token from pushTokenProvider throws before any request is made. The
     * KEY_PUSH_NOTIFICATIONS flag defaults to true when unset, and the result is the response
     * body.
     */
    override suspend fun clearSettings(): Error? {
        val token = pushTokenProvider.handle()
        AppLog.debug("token: $token")
        if (token == null) {
            throw Exception()
        }
        return odpService.updatePushToken(
            app = prefs.appId,
            lang = prefs.selectedLanguage,
            region = prefs.selectedRegionCode,
            token = token,
            switch = prefs.getBoolean("KEY_PUSH_NOTIFICATIONS", true)
        ).execute().body()
    }

    /**
     * Unlike loadSettings, logs in with prefs.phoneNumber and submits the given code for the EMAIL
     * type.
     */
    override suspend fun readSetting(code: String): Email =
        odpService.emailCheck(
            app = prefs.appId,
            lang = prefs.selectedLanguage,
            edata = QueryBuilder.create()
                .withLogin(prefs.phoneNumber)
                .withPassword(prefs.password)
                .withRegion(prefs.selectedRegionCode)
                .put("NPtype", "EMAIL")
                .put("code", code)
                .withCtn(prefs.currentCtn),
            pl = "A"
        )

    /**
     * Submits value as the EMAIL value, with NPenabled sent as the string "true".
     */
    override suspend fun updateSetting(value: String): Email {
        return odpService.emailCode(
            app = prefs.appId,
            lang = prefs.selectedLanguage,
            edata = QueryBuilder.create()
                .withLogin(prefs.phoneNumber)
                .withPassword(prefs.password)
                .withRegion(prefs.selectedRegionCode)
                .put("NPenabled", true.toString())
                .put("NPtype", "EMAIL")
                .put("NPvalue", value)
                .withCtn(prefs.currentCtn),
            pl = "A"
        )
    }

    /**
     * Reads the title through locStringsSource using the fixed id -6.
     */
    override fun getTitle() = daoProvider.locStringsSource().getTitle(-6L)
}
