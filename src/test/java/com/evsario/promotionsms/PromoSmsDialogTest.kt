package com.evsario.promotionsms

import android.view.View
import backend.BackendServer
import com.evsario.services.MainScreens.account
import com.evsario.services.MainScreens.dialogs
import com.evsario.services.MainScreens.signIn
import com.evsario.services.MainScreens.texts
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The promo SMS question home asks a number that has not answered it: yes goes to the server. */
@RunWith(RobolectricTestRunner::class)
class PromoSmsDialogTest {

    private val backend = BackendServer.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun homeAsksAndTheAnswerIsSent() {
        val main = signIn(backend, "555654321", "2222")
        Start.await("dialog") { dialogs(main).isNotEmpty() }
        assertEquals(listOf("May we send you offers by SMS?", "Details", "Details", "Yes", "No"), texts(dialogs(main).single().requireView()))
        dialogs(main).first().requireView().findViewById<View>(R.id.accept_button).performClick()
        Start.await("promo SMS result") { account(backend, "555654321").has("promoSmsResults") }
        Start.await("info dialog") { dialogs(main).singleOrNull() is PromotionalSmsInfoFragment }
        assertEquals("You will receive promotional SMS.", texts(dialogs(main).single().requireView()).first())
        assertEquals("1", account(backend, "555654321")["promoSmsResults"].asJsonArray[0].asJsonObject["answer"].asString)
    }
}
