/*
 * Checks that an ended session on the main screen finishes MainActivity and starts SetupActivity
 * with exactly NEW_TASK and CLEAR_TASK as its flags. The first test sends NavigationEvent.Retry
 * through the activity's event broker against the server that Start.startStandInServer starts. The
 * second test signs in through SetupActivity against a BackendServer and sets the server's
 * sessionLimitedSeconds to 0. It then fires a refresh and expects the stored AccountData to be
 * gone as well.
 */
package com.evsario.network_manager

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.eventbus.NavigationEvent
import backend.BackendServer
import com.evsario.data.model.AccountData
import com.evsario.authorization.SetupActivity
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An expired session on the main screen: the session is cleared and sign-in opens in a new task. */
@RunWith(RobolectricTestRunner::class)
class SessionExpiredTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun expiredSessionLogsOutToSignIn() {
        // putPrefs takes "key:value" entries, and this one points the app's host at the server
        // that was just started.
        Start.putPrefs(app, "KEY_URL_HOST:" + Start.startStandInServer())
        val main = Start.launch(Intent(app, MainActivity::class.java)) as MainActivity
        generateSequence { shadowOf(app).nextStartedActivity }.count()

        main.eventBroker.send(NavigationEvent.Retry)
        // Runs the main looper's posted work so the event is handled before the assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(main.isFinishing)
        val signIn = shadowOf(app).nextStartedActivity
        assertEquals(SetupActivity::class.java.name, signIn.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, signIn.flags)
    }

    /** The server ends the session once its limit has run out (here at once): the next request's 401 signs out. */
    @Test
    fun aSessionTheServerHasEndedLogsOutToSignIn() {
        val backend = BackendServer.start()
        try {
            Start.putPrefs(app, "KEY_URL_HOST:" + backend.hostUrl() + ",preferences_selected_language_key:en")
            Start.device(app)
            val setup = Start.launch(Intent().setClassName(app, SetupActivity::class.java.name))
            Start.awaitView(setup, R.id.icon_one).performClick()
            (Start.awaitView(setup, R.id.phoneNumber) as TextView).text = "555123456"
            (Start.awaitView(setup, R.id.password) as TextView).text = "1111"
            Start.awaitView(setup, R.id.confirmButton).performClick()
            // Waits for the activity that the confirmed sign-in starts, with a limit of 60_000,
            // and fails with a null-pointer error if none comes.
            val main = Start.launch(Start.awaitNextActivity(60_000)!!)
            // Set only after sign-in, so the sign-in itself still gets a session; the limit of 0
            // ends that session for the next request.
            backend.state().data().addProperty("sessionLimitedSeconds", 0)

            // The refresh listener is read by reflection from the private mListener field and
            // called directly, as a pull gesture would, so the request goes out without touch
            // events.
            val refresh = Start.awaitView(main, R.id.swipe_refresh_layout) as SwipeRefreshLayout
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

            // nextStartedActivity removes each intent it returns, so intents for other activities
            // are dropped while await polls for the SetupActivity one.
            val signIn = Start.await("sign-in") { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == SetupActivity::class.java.name } }!!
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, signIn.flags)
            assertTrue(main.isFinishing)
            assertNull(AccountData.getStored())
        } finally {
            // In finally, so the server stops even when an assertion fails.
            backend.stop()
        }
    }
}
