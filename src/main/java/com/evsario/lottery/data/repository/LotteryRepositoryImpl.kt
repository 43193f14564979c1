/*
 * Supplies lottery data from two sources: a network draw request whose body is decrypted and
 * parsed, and JSON parameters kept in the client config store. Network errors reach the caller,
 * while stored-data problems become null.
 */
package com.evsario.lottery.data.repository

import app.crypto.Crypto
import app.net.QueryBuilder
import app.prefs.Preferences
import com.google.gson.Gson
import com.evsario.data.db.DaoProvider
import com.evsario.lottery.data.model.Lottery
import com.evsario.lottery.data.model.LotteryResponse
import com.evsario.net.ODPService

class LotteryRepositoryImpl(
    private val odpService: ODPService,
    private val gson: Gson,
    private val crypto: Crypto,
    private val prefs: Preferences,
    private val daoProvider: DaoProvider
) : LotteryRepository {

    /**
     * Every query value except soc comes from preferences. The body is read as a string and turned
     * into bytes for decryption, and the decrypted bytes are parsed as a LotteryResponse.
     */
    override suspend fun fetchDraw(soc: String) = odpService.getLottery(
        prefs.getAppId(),
        prefs.getSelectedLanguage(),
        QueryBuilder.Factory.create()
            .withRegion(prefs.getSelectedRegionCode())
            .withLogin(prefs.getLogin())
            .withPassword(prefs.getPassword())
            .withCtn(prefs.getCurrentCtn())
            .withSoc(soc)
    )
        .string()
        .toByteArray()
        .let { crypto.decrypt(it) }
        .let { gson.fromJson(String(it), LotteryResponse::class.java) }

    override suspend fun fetchResults(): Lottery? {
        val lotteryJson = daoProvider.clientConfigStore().getString("LOTTERY_PARAMETERS")
        var lotteryInfo: Lottery? = null

        // Null or empty config and unparsable JSON all return null. A parse error is only printed.
        if (!lotteryJson.isNullOrEmpty()) {
            try {
                lotteryInfo = Gson().fromJson(lotteryJson, Lottery::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return lotteryInfo
    }

}
