/*
 * Drives the settings screen from a signed-in main activity against a BackendServer started for
 * each test. It checks each outcome both on screen and in the server's state or the default shared
 * preferences. Every test starts with openSettings, which signs in, taps the menu entry and waits
 * for the language radio group. The design tests go through openDesigns and read the banner back
 * from the BalanceLayout header's TransitionDrawable. idle is used where no condition can be
 * awaited.
 */
package com.evsario.settings

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.evsario.change_design.DesignColorIds
import com.evsario.change_design.DesignFragment
import com.evsario.change_design.DesignViewIds
import com.evsario.data.model.DesignImageMetadata
import com.evsario.services.MainScreens.openMenuEntry
import com.evsario.services.MainScreens.signIn
import com.evsario.services.MainScreens.textViews
import com.evsario.ui_kit.dialog.MessageDialog
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import ge.beeline.odp.Start.await
import ge.beeline.odp.balance.BalanceLayout
import ge.beeline.odp.R
import ge.beeline.odp.Start
import java.io.File
import java.time.Duration
import jobs.JobsRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The settings screen as the user reaches it (signed in, the menu's "Settings") and the screens it
 * opens: change e-mail, change password, logout, about with its hidden host screen and logs, and
 * the design picker; against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = BackendServer.start()
    /**
     * A getter, so every read fetches the default preferences of the current application again.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    @After
    fun tearDown() {
        backend.stop()
    }

    /**
     * The server's first account record, which the password and e-mail tests compare against.
     */
    private fun account() = backend.state().data().getAsJsonArray("accounts")[0].asJsonObject

    /**
     * Runs the main looper's tasks due within the next 50 ms, then sleeps 20 ms so work posted
     * from other threads can land.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    /**
     * Collects the view and all its descendants depth-first, hidden ones included, unlike
     * MainScreens.textViews.
     */
    private fun descendants(view: View, into: MutableList<View> = mutableListOf()): List<View> {
        into.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) descendants(view.getChildAt(i), into)
        return into
    }

    /** Start.signInToMain's steps against this test's own server, then the menu's "Settings". */
    private fun openSettings(): FragmentActivity {
        val main = signIn(backend)
        openMenuEntry(main, "Settings")
        // The language radio group showing is the sign that the settings screen is laid out.
        Start.awaitView(main, R.id.radioGroup)
        return main
    }

    /** The design list from the settings' privacy entry, once it shows its rows. */
    private fun openDesigns(main: FragmentActivity): DesignFragment {
        main.findViewById<View>(R.id.privacyContainer).performClick()
        // Waits for at least three bound rows, since the tests tap child 1 and address adapter
        // position 2.
        return await("designs") { main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment
            ?.takeIf { it is DesignFragment && (it.view?.findViewById<RecyclerView>(DesignViewIds.designViewFirstId)?.childCount ?: 0) >= 3 } as DesignFragment? }
    }

    /**
     * The id of the main graph's current destination; throws if there is none.
     */
    private fun destination(main: FragmentActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.currentDestination!!.id

    @Test
    fun pushSwitchIsSentAndLanguageIsChosen() {
        val main = openSettings()
        // The view under R.id.darkModeSwitch is the switch this test reads as the push preference,
        // and it starts checked.
        val push = main.findViewById<CompoundButton>(R.id.darkModeSwitch)
        assertTrue(push.isChecked)
        push.performClick()
        assertFalse(prefs.getBoolean("KEY_PUSH_NOTIFICATIONS", true))
        // The server stores the token with the enabled flag after a semicolon, so the ";false"
        // suffix shows the switch change reached it.
        await("push token with false") { backend.state().pushToken(prefs.getString("preferences_app_id_key", "")) == Start.PlayServices.PUSH_TOKEN + ";false" }

        val languages = main.findViewById<RadioGroup>(R.id.radioGroup)
        val english = await("languages") { textViews(languages).firstOrNull { it.text.toString() == "English" } as RadioButton? }
        assertTrue(english.isChecked)
        textViews(languages).first { it.text.toString() == "Georgian" }.performClick()
        // Choosing Georgian must store "ka" as the selected language.
        await("language saved") { prefs.getString("preferences_selected_language_key", null)?.takeIf { it == "ka" } }
        // the screen comes back in the new language with "Loading...", which the account's refresh closes
        val loading = await("loading dialog") { ShadowDialog.getShownDialogs().lastOrNull { it is MessageDialog } }
        // The dialog has to close on its own; if the refresh never ends, await fails here.
        await("loading dialog closed") { !loading.isShowing }
    }

    @Test
    fun passwordIsChangedAndAfterLogoutAnotherNumberSignsIn() {
        val main = openSettings()
        // R.id.themeLabel opens ChangePasswordDialog, which is looked up among the nav host's
        // child fragments.
        main.findViewById<View>(R.id.themeLabel).performClick()
        val dialog = await("password dialog") { main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.filterIsInstance<ChangePasswordDialog>().firstOrNull()?.view }
        val password = dialog.findViewById<TextView>(R.id.password)
        val again = dialog.findViewById<TextView>(R.id.passwordAgain)
        password.text = "short"
        again.text = "short"
        dialog.findViewById<View>(R.id.submitButton).performClick()
        // The short password is refused with the password rules shown in a toast.
        assertEquals(app.getString(R.string.password_rules), ShadowToast.getTextOfLatestToast())

        password.text = "Secret#2026"
        again.text = "Secret#2026"
        dialog.findViewById<View>(R.id.submitButton).performClick()
        // The server's record holding the new password shows the second submit went through.
        await("new password") { account()["password"].asString.takeIf { it == "Secret#2026" } }

        Start.awaitView(main, R.id.versionLabel).performClick()
        // R.id.versionLabel starts logout, and the dialog's viewIdR view confirms it.
        await("logout dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(com.evsario.ui_kit.UiKitViewIds.viewIdR) }.performClick()
        // Logout must start SetupActivity and finish main; awaitNextActivity gives up after 5
        // seconds.
        val next = Start.awaitNextActivity(5_000)!!
        assertEquals("com.evsario.authorization.SetupActivity", next.component!!.className)
        assertTrue(main.isFinishing)

        // another number signs in (in the language that the intro sets first by recreating itself,
        // which the host's launch does not follow): main shows its number, not the first one's
        Start.putPrefs(app, "preferences_selected_language_key:en")
        val other = Start.signIn(Start.launch(next), "555111000", "1100")
        // Only the digits of the shown number are compared, so any formatting in the label does
        // not matter.
        await("new number") { other.findViewById<TextView>(R.id.msisdnText)?.takeIf { it.isShown }?.text?.filter(Char::isDigit)?.endsWith("555111000") }
        assertEquals("555111000", prefs.getString("KEY_CTN", "555111000"))
    }

    @Test
    fun emailIsChangedWithTheCodeSentToIt() {
        val main = openSettings()
        val label = main.findViewById<TextView>(R.id.sizeLabel)
        // The label shows the account's address once loaded, and tapping it opens the change
        // screen.
        await("e-mail") { label.takeIf { it.text.toString() == "nino@example.org" } }.performClick()

        val address = Start.awaitView(main, R.id.bioInput) as TextView
        assertEquals("nino@example.org", address.text.toString())
        address.text = "nino@example.com"
        main.findViewById<View>(R.id.vislatCode).performClick()
        // The server records outgoing messages in its "sms" list; the last one sent to the new
        // address is taken, and its whole text is typed as the code.
        val sms = await("code") { backend.state().data().getAsJsonArray("sms")?.lastOrNull()?.asJsonObject?.takeIf { it["to"].asString == "nino@example.com" } }

        (Start.awaitView(main, R.id.nameInput) as TextView).text = sms["text"].asString
        main.findViewById<View>(R.id.saveButton).performClick()
        await("new e-mail shown") { main.findViewById<TextView>(R.id.sizeLabel)?.takeIf { it.isShown && it.text.toString() == "nino@example.com" } }
        // Both the label and the server's account record must carry the new address.
        assertEquals("nino@example.com", account()["email"].asString)
    }

    @Test
    fun aboutTenTapsOpenTheHostScreenWhichShowsLogsAndRelaunchesOnTheNewHost() {
        val main = openSettings()
        main.findViewById<View>(R.id.notificationsLabel).performClick()
        val version = Start.awaitView(main, R.id.versionText) as TextView
        assertTrue(version.text.toString().startsWith("Version "))
        // Nine taps leave the about screen in place; the tenth, below, opens the host screen.
        repeat(9) { version.performClick() }
        // Lets any navigation posted by the taps run before the destination is read.
        idle()
        assertEquals(R.id.aboutFragment, destination(main))
        version.performClick()
        val host = await("host screen") { main.findViewById<TextView>(R.id.hostInput)?.takeIf { it.isShown } }
        // The host field starts with the URL the app currently uses, which is this test's server.
        assertEquals(backend.hostUrl(), host.text.toString())

        // The deeplink button leads to a list whose first text row, when tapped, shares its text.
        main.findViewById<View>(R.id.deeplinkButton).performClick()
        Start.awaitView(main, ge.beeline.odp.ViewIds.recyclerTextId).performClick()
        // Robolectric records the share intent instead of starting it; its EXTRA_TEXT must be
        // present.
        val share = await("share") { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND } }
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT) != null)
        // Back returns to the host screen, whose input is used next.
        main.onBackPressedDispatcher.onBackPressed()

        // A second server serves as the new host; the finally block stops it even when an
        // assertion fails.
        val other = BackendServer.start()
        try {
            val input = Start.awaitView(main, R.id.hostInput) as TextView
            input.text = other.hostUrl()
            main.findViewById<View>(R.id.applyButton).performClick()
            // Applying the host relaunches the app: the next activity must be the package's launch
            // activity, with the new URL stored under KEY_URL_HOST and main finishing.
            val relaunch = Start.awaitNextActivity(15_000)!!
            assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, relaunch.component)
            assertEquals(other.hostUrl(), prefs.getString("KEY_URL_HOST", null))
            assertTrue(main.isFinishing)
        } finally {
            other.stop()
        }
    }

    @Test
    fun chosenBannerIsStoredAndShownOnHome() {
        val main = openSettings()
        val list = openDesigns(main).requireView().findViewById<RecyclerView>(DesignViewIds.designViewFirstId)
        // Tapping child 1 stores the chosen design under GE_BANNER_METADATA.
        list.getChildAt(1).performClick()
        idle()
        assertTrue(prefs.contains("GE_BANNER_METADATA"))

        Start.awaitView(main, R.id.homeButton).performClick()
        val header = await("balance header") { descendants(Start.awaitView(main, R.id.balance)).firstOrNull { it is BalanceLayout && it.isShown } }
        // The header's background is a TransitionDrawable, and its layer 1 must be built from
        // DesignColorIds.designColorPrimaryId.
        val banner = (header.background as TransitionDrawable).getDrawable(1)
        assertEquals(DesignColorIds.designColorPrimaryId, shadowOf(banner).createdFromResId)
    }

    @Test
    fun pickedImageReplacesTheChosenOneAsTheBanner() {
        val main = openSettings()
        val design = openDesigns(main)
        // rows of picked images load them through a file descriptor that Robolectric cannot close
        // here, so the list is left unbound and its taps go to the list's click listener
        val list = design.requireView().findViewById<RecyclerView>(DesignViewIds.designViewFirstId)
        @Suppress("UNCHECKED_CAST")
        val rows = list.adapter as FastAdapter<GenericItem>
        list.adapter = null
        // the image picker hands back the cropped copy it wrote
        fun pick(name: String) {
            val picked = File(app.cacheDir, name).apply { writeText(name) }
            // The picked file's URI goes straight to the fragment's onActivityResult with request
            // code 115 and RESULT_OK.
            design.onActivityResult(115, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            idle()
        }
        pick("first.png")
        // Invokes the FastAdapter click listener as a tap on position 2 would, with no view,
        // selecting that row.
        rows.onClickListener!!(null, rows.getAdapter(2)!!, rows.getItem(2)!!, 2)
        pick("second.png")
        // The stored metadata must point at the second picked file, which still exists and holds
        // the name written into it.
        val chosen = (design.prefs.getSerializable("GE_BANNER_METADATA") as DesignImageMetadata).file!!
        assertEquals("second.png", chosen.takeIf { it.exists() }?.readText())
        // Row 2 must still be selected after the second pick.
        assertTrue(rows.getItem(2)!!.isSelected)
    }

    @Test
    fun aHeaderDroppedByAnAccountRefreshTakesNoLaterBanner() {
        val main = openSettings()
        // A lambda, so each call searches under R.id.balance again and finds whichever
        // BalanceLayout is there now.
        val header = { descendants(main.findViewById(R.id.balance)).first { it is BalanceLayout } }
        val dropped = header()
        // the account refresh rebuilds the header
        JobsRunner().startAccountJobs(main)
        // Waits until the header object has been replaced, so dropped is no longer the one on
        // screen.
        await("header rebuilt") { header() !== dropped }
        val list = openDesigns(main).requireView().findViewById<RecyclerView>(DesignViewIds.designViewFirstId)
        list.getChildAt(1).performClick()
        await("banner on the header") { header().background is TransitionDrawable }
        // The banner reaches only the current header; the dropped one must not receive a
        // TransitionDrawable.
        assertFalse(dropped.background is TransitionDrawable)
    }
}
