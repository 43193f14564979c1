package com.evsario.network_manager

import android.app.Application
import android.content.Intent
import app.eventbus.NavigationEvent
import com.evsario.authorization.SetupActivity
import ge.beeline.odp.Start
import ge.beeline.odp.activities.MainActivity
import org.junit.Assert.assertEquals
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
        Start.putPrefs(app, "KEY_URL_HOST:" + Start.startStandInServer())
        val main = Start.launch(Intent(app, MainActivity::class.java)) as MainActivity
        generateSequence { shadowOf(app).nextStartedActivity }.count()

        main.eventBroker.send(NavigationEvent.SessionExpired)
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(main.isFinishing)
        val signIn = shadowOf(app).nextStartedActivity
        assertEquals(SetupActivity::class.java.name, signIn.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, signIn.flags)
    }
}
