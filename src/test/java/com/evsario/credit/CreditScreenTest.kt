/*
 * Signs in against its own BackendServer, opens the credit screen through Treenodes, checks its
 * title and price, activates the service through the confirm dialog and then expects the
 * transaction dialog. The outcome is read from the server's account for 555123456: SRV_CREDIT
 * appears among its services, and the balance drops from 25.5 to 25.0, which is the 0.50 GEL
 * price.
 */
package com.evsario.credit

import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.evsario.data.db.tables.Treenodes
import com.evsario.services.MainScreens
import com.evsario.ui_kit.UiKitViewIds
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import com.evsario.ui_kit.dialog.TransactionDetailDialogFragment
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Credit from its tree item (-305, its treenode in the stand-in's config): price shown, activated. */
@RunWith(RobolectricTestRunner::class)
class CreditScreenTest {

    /**
     * Started for each test instance and stopped in stop, so no server outlives its test.
     */
    private val backend = BackendServer.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun activatesTheCreditAndShowsItsTransaction() {
        val main = MainScreens.signIn(backend)
        main.openNewActivity(Treenodes(0, treenodeId = -305, fkItemId = -305))
        Start.await("credit screen") { MainScreens.nav(main).currentDestination?.id == R.id.creditScreen }
        // The balance (25.5) is below the limit's threshold (30): the service's price and the button show.
        assertEquals("Credit", Start.await("title") { main.findViewById<TextView>(R.id.textView)?.text?.toString()?.takeIf { it.isNotEmpty() } })
        assertEquals("0.50 GEL", Start.await("price") { main.findViewById<TextView>(R.id.cost)?.text?.toString()?.takeIf { it.isNotEmpty() } })
        Start.awaitView(main, R.id.activateServiceBtn).performClick()
        // Dialogs are looked up through MainScreens.dialogs; the first ConfirmDialogFragment found
        // is the one clicked.
        val confirm = Start.await("confirm dialog") { MainScreens.dialogs(main).filterIsInstance<ConfirmDialogFragment>().firstOrNull() }
        confirm!!.requireView().findViewById<View>(UiKitViewIds.viewIdR).performClick()
        Start.await("transaction dialog") { MainScreens.dialogs(main).filterIsInstance<TransactionDetailDialogFragment>().firstOrNull() }
        // The check reads the server's own account state rather than the screen.
        val account = MainScreens.account(backend, "555123456")
        assertTrue(account["services"].toString(), account["services"].toString().contains("SRV_CREDIT"))
        assertEquals(25.0, account["balance"].asDouble, 0.001)
    }
}
