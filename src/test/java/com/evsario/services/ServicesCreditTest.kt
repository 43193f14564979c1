/*
 * Signs in as 555111000, a number in debt, opens the services list and taps its debt row. It then
 * waits for navigation to the credit screen and for that screen's title to read "Credit".
 */
package com.evsario.services

import android.widget.TextView
import backend.BackendServer
import com.evsario.services.MainScreens.nav
import com.evsario.services.MainScreens.openServices
import com.evsario.services.MainScreens.signIn
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A number in debt: the services screen's credit row opens the credit card the config names. */
@RunWith(RobolectricTestRunner::class)
class ServicesCreditTest {

    /**
     * Each test instance starts its own server, and tearDown stops it after the test.
     */
    private val backend = BackendServer.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun creditRowOpensTheCredit() {
        val main = signIn(backend, "555111000", "1100")
        openServices(main)
        Start.awaitView(main, R.id.debt_add_money).performClick()
        Start.await("credit") { nav(main).currentDestination?.id == R.id.creditScreen }
        Start.await("credit title") { main.findViewById<TextView>(R.id.textView)?.text?.toString() == "Credit" }
    }
}
