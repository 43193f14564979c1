/*
 * Handles Firebase messages and token refreshes. A non-empty data payload that is not from
 * google.com/iid is handed to PushNotificationWorker for display. A new token is uploaded with the
 * stored app id, language, region and push switch.
 */
package ge.beeline.odp.firebase

import com.google.firebase.messaging.RemoteMessage
import com.evsario.net.ODPService
import app.log.AppLog
import app.prefs.Preferences

class ODPGeMessagingService : HiltBaseMessagingService() {

    lateinit var odpService: ODPService
    lateinit var prefs: Preferences

    override fun onMessageReceived(message: RemoteMessage) {
        val tag = "NOTIFICATIONS"
        AppLog.tagAll(tag).debug("Received msg: $message")
        val data = message.data
        if (data.isNotEmpty() && "google.com/iid" != message.from) {
            PushNotificationWorker.showPushNotification(data, baseContext)
        } else {
            AppLog.tagAll(tag).debug("Message data is broken ($data) or it's from invalid sender (${message.from})")
        }
    }

    override fun onNewToken(token: String) {
        // With an empty appId2 the new token is dropped and never sent.
        if (prefs.appId2.isEmpty()) return
        AppLog.tagAll("NOTIFICATIONS").debug("2) New token received")
        // The switch defaults to true when the preference was never stored.
        val pushNotifications = prefs.getBoolean("KEY_PUSH_NOTIFICATIONS", true)
        // Upload failures are logged and swallowed, and nothing here retries them.
        try {
            odpService.updatePushToken(
                prefs.appId2,
                prefs.selectedLanguage2,
                prefs.selectedRegionCode2,
                token,
                switch = pushNotifications
            ).execute()
        } catch (e: Exception) {
            AppLog.tagAll("NOTIFICATIONS").debug("Send token to server failed: ${e.message}")
            e.printStackTrace()
        }
    }
}
