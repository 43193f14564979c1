package com.evsario.velviren

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.eventbus.NavigationEvent
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.activities.navigator.TreenodeNavigator
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** Auto-payments from their deep link (odp://main/velviren), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class VelvirenScreenTest {

    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("the screen did not get there; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    private fun <T : View> shown(root: View, id: Int): T {
        var view: T? = null
        idleUntil { view = root.findViewById<T>(id); view?.isShown == true }
        return view!!
    }

    @Test
    fun addsAutopaymentByLimitAndDeletesIt() {
        val activity = Start.signInToMain() as FragmentActivity
        val root = activity.window.decorView
        (activity as TreenodeNavigator).navigate(NavigationEvent.DeeplinkNavigate(Uri.parse("odp://main/velviren")))
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        idleUntil { nav.currentDestination?.id == R.id.velvirenFragment }

        // The main card is shown, no auto-payment yet: add one by limit.
        val card = shown<TextView>(root, R.id.cardNumber)
        idleUntil { card.text.isNotEmpty() }
        assertEquals("411111******1111", card.text.toString())
        shown<View>(root, R.id.addAutopayment).performClick()
        idleUntil { nav.currentDestination?.id == R.id.autopaymentBuilderFragment }
        shown<View>(root, R.id.topupBalance).performClick()
        val form = shown<ViewGroup>(root, R.id.topup_fragment_container)
        shown<CheckBox>(form, R.id.licenseCheck).isChecked = true
        shown<View>(form, R.id.continueButton).performClick()
        shown<View>(form, R.id.connectButton).performClick()

        // Back on the list, the new row stands in the top-up section.
        idleUntil { nav.currentDestination?.id == R.id.velvirenFragment && (root.findViewById<ViewGroup>(R.id.topupList)?.childCount ?: 0) == 1 }
        val row = root.findViewById<ViewGroup>(R.id.topupList).getChildAt(0)
        assertEquals("555123456", row.findViewById<TextView>(R.id.phoneNumber).text.filter { it.isDigit() }.toString())

        // Delete it from the row's menu and confirm: the list reloads empty.
        row.findViewById<View>(R.id.menuButton).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.deleteItem))
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        var confirm: ConfirmDialogFragment? = null
        idleUntil {
            confirm = host.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                ?.filterIsInstance<ConfirmDialogFragment>()?.firstOrNull()
            confirm?.view != null
        }
        confirm!!.requireView().findViewById<View>(com.evsario.ui_kit.UiKitViewIds.viewIdR).performClick()
        idleUntil { (root.findViewById<ViewGroup>(R.id.topupList)?.childCount ?: 1) == 0 }
    }
}
