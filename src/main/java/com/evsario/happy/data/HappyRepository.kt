/*
 * Builds a page URL by first obtaining a token from a remote service and then appending the token,
 * a transaction id, a language code and the app version as query parameters. fetch makes one
 * random UUID and uses it twice: as the trackId in the token request and as txid in the URL.
 * fetchToken takes region, login, password and current number from preferences.
 */
package com.evsario.happy.data

import appinfo.AppInfoProvider
import app.crypto.Crypto
import com.google.gson.Gson
import com.evsario.happy.data.model.HappyData
import com.evsario.happy.data.model.TokenResponse
import com.evsario.net.ODPService
import app.net.QueryBuilder
import app.prefs.Preferences
import java.util.UUID

class HappyRepository(
    private val odpService: ODPService,
    private val prefs: Preferences,
    private val appInfo: AppInfoProvider,
    private val crypto: Crypto,
    private val gson: Gson
) : HappyRemoteSource {

    /**
     * The response body is decrypted and parsed into a TokenResponse; any network, decryption or
     * parsing error reaches the caller.
     */
    private suspend fun fetchToken(trackId: String): TokenResponse {
        val currentAppId = prefs.getAppId2()
        val currentLanguage = prefs.getSelectedLanguage2()
        val query = QueryBuilder.Factory.newBuilder()
            .withRegion(prefs.getSelectedRegionCode2())
            .withLogin(prefs.getLogin2())
            .withPassword(prefs.getPassword2())
            .withCtn(prefs.getCurrentCtn())
            .put("trackId", trackId)

        val responseBody = odpService.getTokenGrp(currentAppId, currentLanguage, query)
        val encrypted = responseBody.string()
        val decrypted = crypto.decrypt(encrypted.toByteArray())

        return gson.fromJson(String(decrypted), TokenResponse::class.java)
    }

    override suspend fun fetch(baseUrl: String, tail: String): HappyData {
        val txidValue = UUID.randomUUID().toString()
        val tokenResp = fetchToken(txidValue)
        val currentLanguage = prefs.getSelectedLanguage2()
        val version = appInfo.getVersionName()
        
        // Any language other than "ka" maps to "en_GE".
        val languageCode = if (currentLanguage == "ka") "ka_GE" else "en_GE"

        // The values are joined without URL encoding, and "?" is added here, so baseUrl is
        // expected to carry no query of its own.
        val url = "$baseUrl" +
                "?stkn=${tokenResp.token}" +
                "&txid=$txidValue" +
                "&ln=$languageCode" +
                "&av=$version" 
        
        // tail is appended as given, so it needs its own leading "&". For example, "&x=1" yields
        // "...&av=<version>&x=1".
        val formattedUrl = if (tail.isNotEmpty()) {
            url + tail
        } else {
            url
        }

        return HappyData(
            tokenResp.token,
            txidValue,
            languageCode,
            version,
            formattedUrl
        )
    }
}
