/*
 * Opens the auto-payments screen in the signed-in main activity through its deep link and works
 * the screens by finding views and pressing them. The helper shown waits for a view until it is
 * displayed, and each step waits for the navigation destination or the list before acting. The
 * first test adds an auto-payment by limit, checks the new row, and deletes it through the row's
 * menu and a confirmation dialog. The second sends an AddCard event while the builder is open.
 */
package com.evsario.velviren

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.eventbus.NavigationEvent
import app.navigation2.Deeplinks
import com.evsario.data.ussdmenu.Error
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.activities.MainActivity
import ge.beeline.odp.activities.navigator.TreenodeNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Auto-payments from the deep link that the category's auto-payment item (-304) sends, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class VelvirenScreenTest {

    /**
     * Polls until a view with this id exists under root and is shown; the type is taken from the
     * call site.
     */
    private fun <T : View> shown(root: View, id: Int): T =
        Start.await("view") { root.findViewById<T>(id)?.takeIf { it.isShown } }

    /**
     * The activity is cast to TreenodeNavigator to follow the deep link, then the test waits on
     * the host's NavController until the auto-payments fragment is current.
     */
    private fun openAutopayments(activity: FragmentActivity): NavController {
        (activity as TreenodeNavigator).navigate(NavigationEvent.DeeplinkNavigate(Deeplinks().velvirenUri))
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        Start.await("auto-payments") { nav.currentDestination?.id == R.id.velvirenFragment }
        return nav
    }

    @Test
    fun addsAutopaymentByLimitAndDeletesIt() {
        val activity = Start.signInToMain() as FragmentActivity
        val root = activity.window.decorView
        val nav = openAutopayments(activity)

        // The main card is shown, no auto-payment yet: add one by limit.
        val card = shown<TextView>(root, R.id.cardNumber)
        // The card number fills in after the screen appears, so the test waits for text before
        // comparing it.
        Start.await("card") { card.text.isNotEmpty() }
        assertEquals("411111******1111", card.text.toString())
        shown<View>(root, R.id.addAutopayment).performClick()
        Start.await("builder") { nav.currentDestination?.id == R.id.autopaymentBuilderFragment }
        shown<View>(root, R.id.topupBalance).performClick()
        val form = shown<ViewGroup>(root, R.id.topup_fragment_container)
        // Until the terms are ticked, Continue is off and Connect hidden.
        assertFalse(shown<View>(form, R.id.continueButton).isEnabled || form.findViewById<View>(R.id.connectButton).isShown)
        shown<CheckBox>(form, R.id.licenseCheck).isChecked = true
        shown<View>(form, R.id.continueButton).performClick()
        shown<View>(form, R.id.connectButton).performClick()

        // Back on the list, the new row stands in the top-up section.
        Start.await("new row") { nav.currentDestination?.id == R.id.velvirenFragment && (root.findViewById<ViewGroup>(R.id.topupList)?.childCount ?: 0) == 1 }
        assertEquals("The auto-payment is added", ShadowToast.getTextOfLatestToast())
        val row = root.findViewById<ViewGroup>(R.id.topupList).getChildAt(0)
        // Only the digits are compared, so any separators the row shows are ignored.
        assertEquals("555123456", row.findViewById<TextView>(R.id.phoneNumber).text.filter { it.isDigit() }.toString())

        // Delete it from the row's menu and confirm: the list reloads empty.
        row.findViewById<View>(R.id.menuButton).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's click listener directly with the delete item instead of clicking
        // inside the menu.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.deleteItem))
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        val confirm = Start.await("confirmation") {
            // The confirmation dialog is a child fragment of the current navigation fragment, not
            // of the activity.
            host.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                ?.filterIsInstance<ConfirmDialogFragment>()?.firstOrNull()?.view
        }
        confirm.findViewById<View>(com.evsario.ui_kit.UiKitViewIds.viewIdR).performClick()
        // The count falls back to 1 here, so a missing list is not taken for an empty one.
        Start.await("empty list") { (root.findViewById<ViewGroup>(R.id.topupList)?.childCount ?: 1) == 0 }
        assertEquals("The auto-payment is deleted", ShadowToast.getTextOfLatestToast())
    }

    /** A card added on the builder (no error code) leaves the builder open, with no error dialog. */
    @Test
    fun anAddedCardKeepsTheBuilderOpen() {
        val activity = Start.signInToMain() as MainActivity
        val nav = openAutopayments(activity)
        shown<View>(activity.window.decorView, R.id.addAutopayment).performClick()
        shown<View>(activity.window.decorView, R.id.topupBalance)
        // Sends AddCard through the activity's event broker, carrying an Error whose
        // operationToken is 1.
        activity.eventBroker.send(NavigationEvent.AddCard(Error().apply { operationToken = "1" }, false))
        // Runs the queued main-looper work so that the event is handled before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // The check passes when there is no dialog at all, or when the latest dialog is not
        // showing.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertEquals(R.id.autopaymentBuilderFragment, nav.currentDestination?.id)
    }
}
