/*
 * Drives the real screens through Robolectric: sign in against a BackendServer, open the services
 * list and tap its first R.id.name view. The test then waits for the lottery destination, ticks
 * the check box and takes part. Each step waits through Start.await because server replies arrive
 * later. Finally the server-side account is checked and the alert's button is tapped.
 */
package com.evsario.lottery

import backend.BackendServer
import com.evsario.services.MainScreens.account
import com.evsario.services.MainScreens.nav
import com.evsario.services.MainScreens.openServices
import com.evsario.services.MainScreens.signIn
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/** The lottery from the app's start: the services list's lottery item, the rules, the draw, back home. */
@RunWith(RobolectricTestRunner::class)
class LotteryScreenTest {

    /**
     * JUnit makes a new instance for each test, so each test starts its own server; tearDown stops
     * it.
     */
    private val backend = BackendServer.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun lotteryDrawFromTheServicesList() {
        val main = signIn(backend, "555654321", "2222")
        openServices(main)
        Start.awaitView(main, R.id.name).performClick()
        Start.await("lottery") { nav(main).currentDestination?.id == R.id.lotteryFragment }
        // The action button's text is what shows the screen has its data.
        Start.await("Take part") { main.findViewById<TextView>(R.id.btnAction)?.text?.toString() == "Take part" }
        (Start.awaitView(main, R.id.textView2) as android.widget.CompoundButton).isChecked = true
        // The textView2 check box was ticked just before; the action then brings up an
        // AlertDialog.
        Start.awaitView(main, R.id.btnAction).performClick()
        Start.await("alert") { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals("You take part in the draw: Lottery ticket",
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("OK", (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        // The account as the server now holds it, with its services in JSON array form.
        assertEquals("[\"LOTTERY\",\"SRV_LOTTO\"]", account(backend, "555654321")["services"].toString())
        // the alert's button goes home
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Start.await("home") { nav(main).currentDestination?.id == R.id.homeFragment }
    }
}
