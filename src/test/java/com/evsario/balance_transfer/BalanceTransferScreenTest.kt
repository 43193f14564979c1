/*
 * Signs in to MainActivity, routes to the balance transfer screen through TreenodeNavigator,
 * enters a number and an amount, confirms in a ConfirmDialogFragment and expects the history
 * destination to show rows. The confirmation dialog is looked for among the nav host's child
 * fragments.
 */
package com.evsario.balance_transfer

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evsario.data.db.tables.Treenodes
import com.evsario.ui_kit.UiKitViewIds
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.activities.navigator.TreenodeNavigator
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Balance transfer from the tree item the app routes to it (-302), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BalanceTransferScreenTest {

    @Test
    fun transfersToAnotherNumberAndOpensHistory() {
        val activity = Start.signInToMain() as FragmentActivity
        (activity as TreenodeNavigator).openNewActivity(Treenodes(0, treenodeId = 901, fkItemId = -302))
        // Looked up before the transfer so that its child fragments and NavController can be
        // checked afterwards.
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Waiting for doTransfer also means the transfer screen is in place before the inputs are
        // filled.
        val transfer = Start.awaitView(activity, R.id.doTransfer)
        activity.findViewById<TextView>(R.id.phoneInput).text = "555654321"
        activity.findViewById<TextView>(R.id.teldevia_amount_input).text = "2"
        transfer.performClick()

        // The dialog's view is awaited, not just the fragment, so the click below reaches an
        // inflated button.
        val confirm = Start.await("confirmation") {
            host.childFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().firstOrNull()?.view
        }
        confirm.findViewById<View>(UiKitViewIds.viewIdR).performClick()
        // The history opens with the transfer just made.
        Start.await("history") { host.navController.currentDestination?.id == R.id.balanceTransferMessageFragment }
        // Counts laid-out children of the list, so the wait ends only once rows are actually
        // drawn.
        Start.await("history rows") { (activity.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 0 }
    }
}
