/*
 * Signs in against a BackendServer, opens services and taps the plan card until cardFragment is
 * the destination. It then finds the visible promo button by walking the view tree and taps it.
 * The test passes when the new dialog shows "A friend's discount" and the code that the server
 * data lists for owner 555123456.
 */
package com.evsario.promo.presentation

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.evsario.services.MainScreens.nav
import com.evsario.services.MainScreens.openServices
import com.evsario.services.MainScreens.signIn
import com.evsario.services.MainScreens.texts
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The plan card that the services screen opens holds a promo button: it shows the number's own code. */
@RunWith(RobolectricTestRunner::class)
class PromoItemScreenTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and tearDown
     * stops it.
     */
    private val backend = BackendServer.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun promoCodeShownFromThePlanCard() {
        val main = signIn(backend)
        openServices(main)
        Start.awaitView(main, R.id.plan_card).performClick()
        Start.await("plan card") { nav(main).currentDestination?.id == R.id.cardFragment }
        // The dialog showing before the tap, so the wait at 326 accepts only a different, newer
        // dialog.
        val before = ShadowDialog.getLatestDialog()
        Start.await("promo button") { promoButton(main.window.decorView) }.performClick()
        val dialog = Start.await("promo dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== before } }
        // Takes the first promoCodes entry whose owner is 555123456; first throws if there is
        // none.
        val code = backend.state().data().getAsJsonArray("promoCodes").map { it.asJsonObject }.first { it["owner"]?.asString == "555123456" }
        val shown = texts(dialog.window!!.decorView)
        assert(shown.containsAll(listOf("A friend's discount", code["promoCode"].asString))) { shown }
    }

    /**
     * Depth-first through the children; returns the first shown PromoItemLayout with that text, or
     * null so await keeps polling.
     */
    private fun promoButton(view: View): PromoItemLayout? = when {
        view is PromoItemLayout && view.isShown && view.text.toString() == "Get a promo code" -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { promoButton(view.getChildAt(it)) }
        else -> null
    }
}
