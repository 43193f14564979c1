package com.evsario.gbs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.services.MainScreens
import com.google.android.gms.fitness.HistoryClient
import com.google.gson.JsonParser
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.activities.MainActivity
import ge.beeline.odp.activities.navigator.TreenodeNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The step-count offer as the app opens it: the home tree's steps item (fkItemId -155) for a number
 * that has not taken part goes to the offer; once agreed, on a device without a Health Connect
 * provider the user is asked to install one; with Google Fit signed in, joining uploads its steps.
 */
@RunWith(RobolectricTestRunner::class)
class GbsOfferScreenTest {

    private val backend = BackendServer.start()

    /** The server stops and the device's Google Fit history (kept in a static) is left empty for the next test. */
    @After
    fun stop() {
        backend.stop()
        (HistoryClient::class.java.getDeclaredField("history").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    }

    /** Agrees on the offer that the home tree's steps item opens and taps Continue. */
    private fun join(main: FragmentActivity): NavHostFragment {
        (main as TreenodeNavigator).openNewActivity(Treenodes(0, 0, 0, -155))
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        Start.await("offer") { host.childFragmentManager.primaryNavigationFragment is GbsOfferFragment }
        val offer = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertFalse(offer.findViewById<View>(R.id.continueButton).isEnabled)
        offer.findViewById<View>(R.id.agreeCheckbox).performClick()
        offer.findViewById<View>(R.id.continueButton).performClick()
        return host
    }

    @Test
    fun theOfferAsksForAHealthAppOnceAgreed() {
        val main = MainScreens.signIn(backend)
        val host = join(main)
        Start.await("dialog") { host.childFragmentManager.fragments.any { (it as? DialogFragment)?.view != null } }
        val dialog = host.childFragmentManager.fragments.first { it is DialogFragment }.requireView()
        assertEquals(main.getString(R.string.gbs_health_app_required), dialog.findViewById<TextView>(com.evsario.ui_kit.UiKitViewIds.viewIdW).text.toString())
    }

    @Test
    fun joiningUploadsTheStepsGoogleFitRecordedToday() {
        val main = MainScreens.signIn(backend)
        stepsDevice(main, 12_000)

        join(main)
        // the upload that joining starts reads the account before its refresh has come; the app's next start uploads
        Start.await("joined") { AccountData.getStored()?.gbs?.rulesAccepted }
        Start.launch(Intent(main, MainActivity::class.java))
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val uploaded = Start.await("steps on the server") { MainScreens.account(backend, "555123456")["gbs"]?.asJsonArray?.takeIf { it.size() > 0 } }
        assertEquals(JsonParser.parseString("[{date: '$today', step: 12000}]"), uploaded)
    }
}
