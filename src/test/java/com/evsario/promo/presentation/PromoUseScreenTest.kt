/*
 * Signs in against a BackendServer and opens treenode 5 from Room directly, waiting until
 * cardFragment is the destination. It types WINTER26, applies it and checks the success title. It
 * then activates and confirms the dialog. Finally it polls the server's account for 555123456
 * until its pricePlan is PP_MAX and checks that the balance is exactly 23.5.
 */
package com.evsario.promo.presentation

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.evsario.data.db.RoomDB
import com.evsario.services.MainScreens.account
import com.evsario.services.MainScreens.dialogs
import com.evsario.services.MainScreens.nav
import com.evsario.services.MainScreens.signIn
import com.evsario.ui_kit.UiKitViewIds
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A promo code entered in the card that holds the promo-use block: the server's answer shows; the plan taken then costs the promo's price. */
@RunWith(RobolectricTestRunner::class)
class PromoUseScreenTest {

    private val backend = BackendServer.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun promoCodeCheckedInItsCard() {
        val main = signIn(backend)
        // The !! fails the test at once if treenode 5 is not in the database.
        main.openNewActivity(RoomDB.getInstance().treenodeDao().findByTreenodeId(5)!!)
        Start.await("card") { nav(main).currentDestination?.id == R.id.cardFragment }
        (Start.awaitView(main, R.id.coupon) as EditText).setText("WINTER26")
        Start.awaitView(main, R.id.apply_button).performClick()
        assertEquals("Winter discount", (Start.awaitView(main, R.id.success_title) as TextView).text.toString())
        // Polls until the button exists and is enabled, and only then taps it.
        Start.await("activate") { main.findViewById<View>(ge.beeline.odp.ViewIds.buttonId)?.takeIf { it.isEnabled } }.performClick()
        // Waits until exactly one dialog is open and it is a ConfirmDialogFragment, then taps the
        // view with id viewIdR inside it.
        Start.await("confirm") { dialogs(main).singleOrNull() as? ConfirmDialogFragment }.requireView().findViewById<View>(UiKitViewIds.viewIdR).performClick()
        Start.await("plan changed") { account(backend, "555123456")["pricePlan"].asString == "PP_MAX" }
        // A delta of 0.0 demands the exact balance.
        assertEquals(23.5, account(backend, "555123456")["balance"].asDouble, 0.0)
    }
}
