package app.navigation2

import android.content.Intent

interface IntentFactory {

    fun createOnboardingIntent(): Intent

    /**
     * With no argument the flag is true.
     */
    fun createTbsCardBuilderIntent(enabled: Boolean = true): Intent

    fun createLinkAccountIntent(): Intent

    fun createBarcodeScannerIntent(): Intent

    fun createAmexCardBuilderIntent(requestUrl: String, event: String): Intent

    fun createHappyWebIntent(url: String): Intent

    fun createAccountsListIntent(): Intent

    /**
     * With no argument the deeplink is null.
     */
    fun createMainIntent(deeplink: String? = null): Intent

    fun createQrScannerIntent(): Intent

    fun createSetupIntent(): Intent
}
