/*
 * Supplies the about text and the public offer by reading fixed keys through getSecureValue.
 * Either value can be null.
 */
package app.config

import com.evsario.data.db.dao.ClientConfigStore

class ConfigInfoSource(
    private val clientConfig: ClientConfigStore
) : InfoSource {
    override suspend fun getAboutInfoText(): String? {
        return clientConfig.getSecureValue("LS_ABOUT_INFO_TEXT")
    }

    override suspend fun getPublicOffer(): String? {
        return clientConfig.getSecureValue("PUBLIC_OFFER")
    }

}
