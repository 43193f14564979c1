/*
 * Serves advertising-SMS consent data to SmsRepository callers. loadPromotions parses the consent
 * configuration stored in the client config, updatePromotion looks up a treenode row, and
 * setSmsEnabled sends the user's answer to the server. The server's reply is decrypted with Crypto
 * before Gson parses it.
 */
package com.evsario.promotionsms.data.repository

import app.crypto.Crypto
import app.prefs.Preferences
import app.net.QueryBuilder
import com.google.gson.Gson
import com.evsario.data.db.DaoProvider
import com.evsario.net.ODPService
import com.evsario.promotionsms.data.model.PromoSmsConsent
import com.evsario.promotionsms.data.model.PromoSmsResponse

/**
 * Реализация SmsRepository.
 * Состояние соглашения считываем из бд.
 */
class PromotionalSmsRepository(
    private val odpService: ODPService,
    private val daoProvider: DaoProvider,
    private val gson: Gson,
    private val prefs: Preferences,
    private val crypto: Crypto
) : SmsRepository {

    /**
     * Returns null in three cases: the key is absent, the stored string is empty, or parsing
     * throws. A parsing exception is only printed.
     */
    override suspend fun loadPromotions(): PromoSmsConsent? =
        daoProvider.clientConfigStore().getString("CC_AD_SMS_SERVICES_2")?.let {
            if (it.isNotEmpty()) {
                try {
                    Gson().fromJson(it, PromoSmsConsent::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }

        }

    override suspend fun updatePromotion(treenodeId: Long) =
        daoProvider.treenodeDao().findByTreenodeId(treenodeId)

    /**
     * Отправляем выбор о получении рекламы на сервер
     *
     * @param  isOn Да/Нет
     * @return Результат
     */
    override suspend fun setSmsEnabled(isOn: Boolean): PromoSmsResponse {
        val appId = prefs.getAppId()
        val languageCode = prefs.getSelectedLanguage()

        val query = QueryBuilder.newBuilder()
            .withRegion(prefs.getSelectedRegionCode())
            .withLogin(prefs.getLogin())
            .withPassword(prefs.getPassword())
            .withCtn(prefs.getCurrentCtn())
            .putNumber("answer", if (isOn) 1 else 2)

        // Network, decryption and parsing failures are not caught here and reach the caller.
        val response = odpService.submitPromoSms(appId, languageCode, query)

        val responseStr = response.string()
        // The body text is converted to UTF-8 bytes and decrypted. The decrypted bytes are then
        // read back as UTF-8 JSON text.
        val decrypted = String(crypto.decrypt(responseStr.toByteArray()))

        val resultObject = gson.fromJson(decrypted, PromoSmsResponse::class.java)

        return resultObject
    }
}
