package com.evsario.gbs

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.evsario.data.db.tables.Treenodes
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.activities.navigator.TreenodeNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The step-count offer as the app opens it: the home tree's steps item (fkItemId -155) for a number
 * that has not taken part goes to the offer; once agreed, on a device without a Health Connect
 * provider the user is asked to install one.
 */
@RunWith(RobolectricTestRunner::class)
class GbsOfferScreenTest {

    @Test
    fun theOfferAsksForAHealthAppOnceAgreed() {
        val main = Start.signInToMain() as FragmentActivity
        (main as TreenodeNavigator).openNewActivity(Treenodes(0, 0, 0, -155))
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        Start.await("offer") { host.childFragmentManager.primaryNavigationFragment is GbsOfferFragment }
        val offer = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val continueButton = offer.findViewById<View>(R.id.continueButton)

        assertFalse(continueButton.isEnabled)
        offer.findViewById<View>(R.id.agreeCheckbox).performClick()
        continueButton.performClick()
        Start.await("dialog") { host.childFragmentManager.fragments.any { (it as? DialogFragment)?.view != null } }
        val dialog = host.childFragmentManager.fragments.first { it is DialogFragment }.requireView()
        assertEquals(main.getString(R.string.gbs_health_app_required), dialog.findViewById<TextView>(com.evsario.ui_kit.UiKitViewIds.viewIdW).text.toString())
    }
}
