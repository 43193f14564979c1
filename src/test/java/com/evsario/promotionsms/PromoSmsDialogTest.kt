/*
 * Two flows, each against a BackendServer made for the test and stopped after it. In the first,
 * 555654321 signs in and home shows a five-text question. Tapping accept must record answer "1" in
 * the server account and open PromotionalSmsInfoFragment. In the second, the default number signs
 * in and opens "Offers by SMS". It turns the switch on, confirms and answers the dialog, and
 * checks the server's services list. It then refreshes until the stored account carries PROMO_ON
 * and reopens the screen to see the switch checked.
 */
package com.evsario.promotionsms

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.evsario.data.model.AccountData
import com.evsario.services.MainScreens.account
import com.evsario.services.MainScreens.dialogs
import com.evsario.services.MainScreens.pull
import com.evsario.services.MainScreens.signIn
import com.evsario.services.MainScreens.tapRow
import com.evsario.services.MainScreens.texts
import com.evsario.ui_kit.UiKitViewIds
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The promo SMS question home asks a number that has not answered it: yes goes to the server; the promo SMS screen's switch. */
@RunWith(RobolectricTestRunner::class)
class PromoSmsDialogTest {

    private val backend = BackendServer.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun homeAsksAndTheAnswerIsSent() {
        val main = signIn(backend, "555654321", "2222")
        // The texts come with the consent data, after the dialog shows.
        val question = Start.await("question") { dialogs(main).singleOrNull()?.view?.let { texts(it) }?.takeIf { it.size == 5 } }
        assertEquals(listOf("May we send you offers by SMS?", "Details", "Details", "Yes", "No"), question)
        // The question is the only dialog, so first() is it.
        dialogs(main).first().requireView().findViewById<View>(R.id.accept_button).performClick()
        Start.await("promo SMS result") { account(backend, "555654321").has("promoSmsResults") }
        Start.await("info dialog") { dialogs(main).singleOrNull() is PromotionalSmsInfoFragment }
        assertEquals("You will receive promotional SMS.", texts(dialogs(main).single().requireView()).first())
        // The server stores the yes answer as the string "1".
        assertEquals("1", account(backend, "555654321")["promoSmsResults"].asJsonArray[0].asJsonObject["answer"].asString)
    }

    /** The promo SMS screen's switch turns the offers on: the server holds PROMO_ON, and after a refresh the switch shows it. */
    @Test
    fun theSwitchTurnsTheOffersOn() {
        val main = signIn(backend)
        tapRow(main, "Offers by SMS")
        val switch = Start.awaitView(main, R.id.consent_switch) as CompoundButton
        // Off at the start; after the change the server's list is SRV_ROAM then PROMO_ON.
        assertFalse(switch.isChecked)
        switch.performClick()
        Start.await("confirm") { dialogs(main).firstOrNull() }.requireView().findViewById<View>(UiKitViewIds.viewIdR).performClick()
        Start.await("answer dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Compares the JSON text, so both the order and the exact members of the list count.
        assertEquals("[\"SRV_ROAM\",\"PROMO_ON\"]", account(backend, "555123456")["services"].toString())
        pull(Start.awaitView(main, R.id.swipe_refresh_layout))
        // getStored() is null while no account is stored, which gives a null result, so await
        // keeps polling until it is true.
        Start.await("account refreshed") { AccountData.getStored()?.hasCurrentService("PROMO_ON") }
        tapRow(main, "Offers by SMS")
        // The view is looked up again on each poll because reopening the screen builds a new
        // switch.
        Start.await("switch on") { (Start.awaitView(main, R.id.consent_switch) as CompoundButton).isChecked }
    }
}
