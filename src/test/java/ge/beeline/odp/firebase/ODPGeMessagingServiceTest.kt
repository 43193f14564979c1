/*
 * Exercises ODPGeMessagingService as built by Robolectric's service controller, a fresh instance
 * per service() call. One test signs in, feeds a data message and follows the posted
 * notification's content intent into the main activity. The other registers a device with a local
 * BackendServer over HTTP and checks when onNewToken reaches it; prefs are written with commit so
 * the service sees them at once.
 */
package ge.beeline.odp.firebase

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import ge.beeline.odp.R
import ge.beeline.odp.Start
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages and tokens as Firebase hands them to the app's messaging service. */
@RunWith(RobolectricTestRunner::class)
class ODPGeMessagingServiceTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun service() = Robolectric.buildService(ODPGeMessagingService::class.java).create().get()

    @Test
    fun letterPushShowsANotificationWhoseTapOpensTheLetter() {
        Start.signInToMain()
        // The Bundle's keys become the message's fields, as a received push would carry them.
        service().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", "1234567890")
            putString("title", "News")
            putString("alert", "The Max price plan is here.")
            putString("ElementId", "502")
            putString("ElementType", "5")
        }))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        Start.await("notification") { notifications.allNotifications.isNotEmpty() }
        // single() fails if the message produced more than one notification.
        val notification = notifications.allNotifications.single()
        assertEquals("News", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The pending intent's saved intent is launched as a tap would, so the activity sees the
        // same extras.
        val main = Start.launch(shadowOf(notification.contentIntent).savedIntent) as FragmentActivity
        val nav = (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        Start.await("letters") { nav.currentDestination?.id == R.id.letterNewsFragment }
    }

    /** Registers a device with the stand-in the way the app's start does (Register.aspx) and gives its app id. */
    private fun register(backend: BackendServer): String {
        // BackendServer routes this path to "register", as its route method strips the folder and
        // ".aspx".
        val connection = URL(backend.hostUrl() + "Api/4.0/Register.aspx").openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("u=device-1".toByteArray()) }
        val reply = connection.inputStream.use { it.readBytes().decodeToString() }
        // The first app id attribute in the reply is taken; !! fails the test if none is present.
        return Regex("<app id=\"([^\"]+)\"").find(reply)!!.groupValues[1]
    }

    @Test
    fun newTokenGoesToTheServerOnceTheAppIsRegistered() {
        val backend = BackendServer.start()
        val appId = register(backend)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("KEY_URL_HOST", backend.hostUrl()).commit()
        service().onNewToken("token-1")
        // With a host set but no app id stored yet, the token must not reach the server.
        assertNull(backend.state().pushToken(appId))

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("preferences_app_id_key", appId).commit()
        service().onNewToken("token-2")
        // Worked case: once an app id is stored, "token-2" is recorded as "token-2;true", while
        // "token-1" left no trace.
        assertEquals("token-2;true", backend.state().pushToken(appId))
    }
}
