/*
 * Switches the Roaming service off through its switch and confirm dialog, then back on from its
 * card, checking the server's account record after each step. The off state must reach the app's
 * stored account before the card offers activation. So the test goes home, pulls to refresh and
 * waits until AccountData no longer lists SRV_ROAM before tapping through "Services" and
 * "Roaming".
 */
package com.evsario.services

import android.view.View
import backend.BackendServer
import com.evsario.data.model.AccountData
import com.evsario.services.MainScreens.account
import com.evsario.services.MainScreens.dialogs
import com.evsario.services.MainScreens.openServices
import com.evsario.services.MainScreens.pull
import com.evsario.services.MainScreens.signIn
import com.evsario.services.MainScreens.tapRow
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Services from the app's start: an active service switched off after the confirm dialog, and on again from its card. */
@RunWith(RobolectricTestRunner::class)
class ServicesScreenTest {

    private val backend = BackendServer.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun serviceSwitchedOffAndOnAgain() {
        val main = signIn(backend)
        openServices(main)
        val switch = Start.awaitView(main, R.id.switchh) as android.widget.CompoundButton
        // Setting isChecked fires the switch's change listener, which raises the confirm dialog
        // awaited next.
        switch.isChecked = false
        Start.await("dialog") { dialogs(main).isNotEmpty() }
        dialogs(main).first().requireView().findViewById<View>(com.evsario.ui_kit.UiKitViewIds.viewIdR).performClick()
        Start.await("toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Roaming is switched off", ShadowToast.getTextOfLatestToast())
        // Only PROMO_OFF is left in the account's services array, so SRV_ROAM was removed on the
        // server.
        assertEquals("[\"PROMO_OFF\"]", account(backend, "555123456")["services"].toString())
        // home, the account refreshed: Roaming's card (shown while Roaming can be had) offers it
        main.findViewById<View>(R.id.homeButton).performClick()
        // pull calls the layout's refresh listener directly, just as the user's pull gesture
        // would.
        pull(Start.awaitView(main, R.id.swipe_refresh_layout))
        Start.await("account refreshed") { AccountData.getStored()?.hasCurrentService("SRV_ROAM") == false }
        tapRow(main, "Services")
        tapRow(main, "Roaming")
        Start.awaitView(main, R.id.activateServiceBtn).performClick()
        Start.await("confirm") { dialogs(main).firstOrNull() }.requireView().findViewById<View>(com.evsario.ui_kit.UiKitViewIds.viewIdR).performClick()
        // Polls the server's record, since activation completes after the confirm tap returns.
        Start.await("Roaming on") { account(backend, "555123456")["services"].toString().contains("SRV_ROAM") }
    }
}
