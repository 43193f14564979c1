package ge.beeline.odp.activities

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Home's jobs from the app's start against the stand-in server: the account switch, the pull to refresh, push extras, card components. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    @Test
    fun theSwitchSheetShowsTheLinkedNumberOnHome() {
        val main = Start.signInToMain() as FragmentActivity
        Start.await("main balance") { balance(main) == "25.50 GEL" }
        Start.awaitView(main, R.id.switchAccountButton).performClick()
        val list = Start.await("sheet") { main.supportFragmentManager.findFragmentByTag("SWITCH_ACCOUNT")?.view?.findViewById<RecyclerView>(R.id.account_list) }!!
        // the grid leaves out the number in use: the one left is the linked number
        Start.await("linked number") { list.getChildAt(0) }!!.performClick()
        Start.await("confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // the linked number's balance and number head home
        Start.await("linked balance") { balance(main) == "4 GEL" }
        assertEquals("555654321", main.findViewById<TextView>(R.id.msisdnText).text.filter(Char::isDigit).toString())
        // the session stays the signed-in account's: only the number worked on changed
        assertEquals("555123456", PreferenceManager.getDefaultSharedPreferences(main).getString("preferences_login_key", ""))
    }

    private fun balance(main: FragmentActivity): String? = main.findViewById<TextView>(R.id.balanceText)?.takeIf { it.isShown }?.text?.toString()

    private fun find(view: View, match: (CharSequence) -> Boolean): View? {
        if (!view.isShown) return null
        if (view is TextView && match(view.text)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
