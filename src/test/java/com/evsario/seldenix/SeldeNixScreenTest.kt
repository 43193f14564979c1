/*
 * Drives the plan upsell end to end against a BackendServer started for each test and stopped
 * after it. Both tests sign in as 555111000, open the services list through its deep link, tap the
 * plan card and wait until the first recommended plan reads "Max". One pays by the stored card
 * through two confirmations, then reads the server's account record to see the plan changed. The
 * other uses the plan's activate button and expects a started activity whose data holds the Google
 * Pay top-up path.
 */
package com.evsario.seldenix

import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.evsario.services.MainScreens.account
import com.evsario.services.MainScreens.dialogs
import com.evsario.services.MainScreens.nav
import com.evsario.services.MainScreens.openServices
import com.evsario.services.MainScreens.signIn
import com.evsario.services.MainScreens.texts
import com.evsario.ui_kit.UiKitViewIds
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import com.evsario.ui_kit.dialog.TransactionDetailDialogFragment
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The tariff upsell from the app's start: a linked number's plan card on the services screen opens
 * the plans its config recommends; the better plan is paid by the stored card.
 */
@RunWith(RobolectricTestRunner::class)
class SeldeNixScreenTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own server and the
     * two never share its state.
     */
    private val backend = BackendServer.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun betterPlanPaidByCard() {
        val main = signIn(backend, "555111000", "1100")
        openServices(main)
        Start.awaitView(main, R.id.plan_card).performClick()
        Start.await("upsell") { nav(main).currentDestination?.id == R.id.seldeNixFragment }
        // Waits on the plan's text, not just the destination, since the list is filled in after
        // the screen appears.
        Start.await("the better plan") { main.findViewById<TextView>(R.id.first_price_plan)?.text?.toString() == "Max" }
        val groups = texts(Start.awaitView(main, R.id.seldenix_groups))
        assert(groups.containsAll(listOf("Internet", "5 GB", "20 GB"))) { groups }
        // With the balance short of the price the activate button stays disabled, which is why the
        // payment goes through the card button.
        assertFalse("the balance does not cover the plan", main.findViewById<View>(R.id.activate).isEnabled)

        Start.awaitView(main, R.id.pay_with_card_btn).performClick()
        Start.awaitView(main, R.id.confirmButton).performClick()
        // singleOrNull passes only when exactly one dialog is showing; its UiKitViewIds.viewIdR
        // view is the one tapped to confirm.
        Start.await("confirm") { dialogs(main).singleOrNull() as? ConfirmDialogFragment }
            .requireView().findViewById<View>(UiKitViewIds.viewIdR).performClick()
        val transaction = Start.await("transaction") { dialogs(main).singleOrNull() as? TransactionDetailDialogFragment }
        val shown = texts(transaction.requireView())
        assert(shown.containsAll(listOf("Max", "Card"))) { shown }
        // The server's own account record must now hold PP_MAX, proving the payment reached it and
        // not just the dialog's text.
        assertEquals("PP_MAX", account(backend, "555111000")["pricePlan"].asString)
    }

    /** The change-plan button pays the shown plan through Google Pay's page. */
    @Test
    fun changePlanButtonOpensThePayment() {
        val main = signIn(backend, "555111000", "1100")
        openServices(main)
        Start.awaitView(main, R.id.plan_card).performClick()
        Start.await("the better plan") { main.findViewById<TextView>(R.id.first_price_plan)?.text?.toString() == "Max" }
        Start.awaitView(main, R.id.plan_activate_button).performClick()
        Start.await("confirm") { dialogs(main).singleOrNull() as? ConfirmDialogFragment }
            .requireView().findViewById<View>(UiKitViewIds.viewIdR).performClick()
        // Robolectric records started activities instead of launching them; await keeps polling
        // nextStartedActivity until one's data contains the top-up path.
        Start.await("payment page") {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.dataString?.contains("/mats/v1/google-pay/top-up?")
        }
    }
}
