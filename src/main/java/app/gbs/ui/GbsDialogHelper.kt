/*
 * Decides whether the health-data warning applies and builds its banner text from dates stored in
 * ClientConfigStore. Both banner strings depend on the stored request date. Once that date is
 * reached the due message is shown; before it, a message carrying the formatted date is shown.
 */
package app.gbs.ui

import android.content.Context
import app.ui.extensions.openUrl
import com.evsario.data.db.dao.ClientConfigStore
import com.evsario.data.model.AccountData
import com.evsario.gbs.GbsStringRes
import com.evsario.gbs.data.source.HealthSourceProvider
import com.evsario.gbs.data.source.HealthSourceType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object GbsDialogHelper {
    /**
     * A new formatter is built on each call, so no SimpleDateFormat instance is shared between
     * callers.
     */
    private fun createDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    }

    private fun isHcRequestDue(clientConfig: ClientConfigStore): Boolean {
        val requestDate = getHcRequestDate(clientConfig) ?: return false
        // Equal times count as due, and a missing date is never due.
        return Date().time >= requestDate.time
    }

    private fun getHcRequestDate(clientConfig: ClientConfigStore): Date? {
        return clientConfig.getDate("ANDROID_HC_REQ_DATE")
    }

    fun isHealthConnectSource(context: Context, provider: HealthSourceProvider?): Boolean {
        val source = provider?.getSource(context)
        // A null provider, a null source, another source type or an unavailable source all give
        // false.
        return source != null && source.sourceType == HealthSourceType.HEALTH_CONNECT && source.isAvailable(context)
    }

    fun openPlayStore(context: Context) {
        context.openUrl(getPlayStoreUrl())
    }

    fun getPlayStoreUrl(): String {
        return "https://play.google.com/store/apps/details?id=com.google.android.apps.healthdata"
    }

    fun getRequestDateString(clientConfig: ClientConfigStore): String {
        val requestDate = getHcRequestDate(clientConfig)
        // Without a stored date, a fixed literal string is returned instead of a formatted one.
        return if (requestDate != null) {
            createDateFormat().format(requestDate) ?: "15.12.2025"
        } else {
            "15.12.2025"
        }
    }

    fun shouldShowWarning(accountData: AccountData?, clientConfig: ClientConfigStore): Boolean {
        if (accountData == null || !accountData.isMain) {
            return false
        }
        val gbs = accountData.gbs ?: return false
        val warnDate = clientConfig.getDate("ANDROID_HC_WARN_DATE") ?: run {
            // This is the fallback warn date. Calendar.set changes only the year, month and day,
            // so the current time of day is kept.
            val calendar = Calendar.getInstance()
            calendar.set(2025, 11, 1)
            calendar.time
        }
        // All three conditions must hold; reaching the warn date alone does not show the warning.
        return gbs.rulesAccepted && gbs.isStateOn() && Date().time >= warnDate.time
    }

    fun getBannerMessage(context: Context, clientConfig: ClientConfigStore): String {
        return if (isHcRequestDue(clientConfig)) {
            context.getString(GbsStringRes.hc_request_due_message)
        } else {
            context.getString(GbsStringRes.hc_request_date_message, getRequestDateString(clientConfig))
        }
    }
}
