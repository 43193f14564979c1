package com.evsario.public_offer

import android.widget.TextView
import backend.BackendServer
import com.evsario.services.MainScreens.account
import com.evsario.services.MainScreens.nav
import com.evsario.services.MainScreens.openMenuEntry
import com.evsario.services.MainScreens.signIn
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The about screen (menu, Settings, About) with the config's text, and its public offer: accepted, the number's acceptance is recorded. */
@RunWith(RobolectricTestRunner::class)
class PublicOfferScreenTest {

    private val backend = BackendServer.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun publicOfferAccepted() {
        val main = signIn(backend)
        openMenuEntry(main, "Settings")
        Start.awaitView(main, R.id.notificationsLabel).performClick()
        // the about text is the one the config carries
        Start.await("about text") { main.findViewById<TextView>(R.id.titleText)?.text?.toString() == "Self-care for your number: balance, services, payments and offers in one place." }
        Start.awaitView(main, R.id.footer).performClick()
        Start.await("public offer") { nav(main).currentDestination?.id == R.id.publicOfferFragment2 }
        Start.awaitView(main, R.id.acceptButton).performClick()
        Start.await("back on about") { nav(main).currentDestination?.id == R.id.aboutFragment }
        assertEquals(true, account(backend, "555123456")["offerAccepted"]?.asBoolean)
    }
}
