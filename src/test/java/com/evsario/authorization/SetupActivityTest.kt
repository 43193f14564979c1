/*
 * Drives SetupActivity under Robolectric from the language intro through the login form and checks
 * where sign-in leads: on to the download destination and MainActivity, back to a cleared form on
 * a wrong password, or to a toast when the server is gone. setUp points KEY_URL_HOST at the server
 * Start.startStandInServer starts and fixes the language to English before Start.device runs, so
 * every test begins from the same preferences. intro builds the activity and waits for the
 * language list, and login expects to be called after it.
 */
package com.evsario.authorization

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import backend.BackendServer
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The sign-in screens as the app starts them: SetupActivity's graph from the intro on, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class SetupActivityTest {

    /**
     * The Robolectric application whose default shared preferences setUp and the tests edit.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // commit writes synchronously, so the host and language are stored before Start.device and
        // the activity read them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("KEY_URL_HOST", Start.startStandInServer())
            .putString("preferences_selected_language_key", "en")
            .commit()
        Start.device(app)
    }

    /**
     * Runs SetupActivity through its full lifecycle and returns it with the NavController of
     * setup_nav_host, but only after lang_container has at least one child, so every test starts
     * on a filled intro.
     */
    private fun intro(): Pair<SetupActivity, androidx.navigation.NavController> {
        val activity = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.setup_nav_host) as NavHostFragment).navController
        // The fallback to 0 covers a container that is not inflated yet, which keeps the wait
        // going instead of throwing.
        Start.await("languages") { (activity.findViewById<ViewGroup>(R.id.lang_container)?.childCount ?: 0) > 0 }
        return activity to nav
    }

    /**
     * Clicking icon_one leads to the login form, and the wait on confirmButton keeps the fields
     * from being looked up before they exist; the number is fixed, and the tests below pass 1111
     * to be accepted and 9999 to be refused.
     */
    private fun login(activity: SetupActivity, password: String) {
        activity.findViewById<View>(R.id.icon_one).performClick()
        Start.await("login") { activity.findViewById<View>(R.id.confirmButton) != null }
        activity.findViewById<EditText>(R.id.phoneNumber).setText("555123456")
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<View>(R.id.confirmButton).performClick()
    }

    @Test
    fun signInDownloadsTheConfigAndOpensMain() {
        val (activity, nav) = intro()
        // With the language preference set to en, child 1 of lang_container is expected to read
        // Eng.
        assertEquals("Eng", (activity.findViewById<ViewGroup>(R.id.lang_container).getChildAt(1) as TextView).text.toString())
        login(activity, "1111")
        Start.await("download") { nav.currentDestination?.id == R.id.downloadFragment }
        // Allows up to 30 000 ms, which covers the config download that comes before MainActivity.
        assertEquals(MainActivity::class.java.name, Start.awaitNextActivity(30_000)?.component?.className)
    }

    @Test
    fun signInAfterAFirstLoadOpensMainWithoutRelaunchingTheSignIn() {
        // KEY_FIRST_LOAD is set to 1 before the activity starts, and this test does not wait on
        // the download destination before expecting MainActivity.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("KEY_FIRST_LOAD", 1).commit()
        val (activity, _) = intro()
        login(activity, "1111")
        assertEquals(MainActivity::class.java.name, Start.awaitNextActivity(30_000)?.component?.className)
        // A resumed SetupActivity other than the one built here would be a relaunched sign-in.
        val resumed = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
        assertTrue(resumed.none { it is SetupActivity && it !== activity })
    }

    @Test
    fun wrongPasswordClearsTheForm() {
        val (activity, nav) = intro()
        login(activity, "9999")
        // The emptied password field is the sign of the refusal, and the form stays on
        // loginFragment.
        Start.await("cleared password") { activity.findViewById<EditText>(R.id.password).text.isEmpty() }
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
    }

    @Test
    fun requestingTheCodeWithTheServerDownShowsAnError() {
        // A separate BackendServer replaces the host from setUp so that it can be stopped partway
        // through the flow.
        val backend = BackendServer.start()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("KEY_URL_HOST", backend.hostUrl()).commit()
        val (activity, _) = intro()
        activity.findViewById<View>(R.id.icon_one).performClick()
        Start.awaitView(activity, R.id.titleText).performClick()
        (Start.awaitView(activity, R.id.maskedInput) as EditText).setText("555123456")
        // Stopped only after the number is entered, so the intro and form load and only the
        // request sent by next meets a dead server.
        backend.stop()
        activity.findViewById<View>(R.id.next).performClick()
        // Any non-empty toast passes; the wording is not checked.
        assertTrue(Start.await("toast") { ShadowToast.getTextOfLatestToast() }.isNotEmpty())
    }
}
