/*
 * Signs in, opens the invite screen through the main activity's navigator, and waits for
 * InviteFriendFragment to become the nav host's primary fragment. A number is typed and sent, and
 * a dialog containing the server's answer is awaited. The second tab is then opened; its list must
 * hold exactly that number, and the input field must have been cleared. numbers reads the number
 * text of each row that the RecyclerView has laid out.
 */
package com.evsario.invite_friend.presentation

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evsario.data.db.tables.Treenodes
import com.evsario.services.MainScreens
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.activities.navigator.TreenodeNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Invite a friend as the app opens it: the home tree's invite item (fkItemId -170) through the main
 * screen's router; a number typed in gets a new link from the stand-in server, listed under it.
 */
@RunWith(RobolectricTestRunner::class)
class InviteFriendScreenTest {

    /**
     * Only laid-out children are read, so rows that are off screen would not appear; the single
     * row expected here is laid out.
     */
    private fun numbers(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.inviteNumber).text.toString() }

    @Test
    fun aTypedNumberGetsANewLinkThatIsListed() {
        val main = Start.signInToMain() as FragmentActivity
        (main as TreenodeNavigator).openNewActivity(Treenodes(0, 0, 0, -170))
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        Start.await("invite screen") { host.childFragmentManager.primaryNavigationFragment is InviteFriendFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()

        screen.findViewById<TextView>(R.id.phoneNumber).text = "555000111"
        screen.findViewById<View>(R.id.sendButton).performClick()
        // the dialog shows the server's answer
        Start.await("link sent") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { MainScreens.texts(it.window!!.decorView) }?.contains("The invitation link was sent to 555000111") }

        // The subtitle inside tabsLayout switches the screen to the list of links.
        screen.findViewById<View>(R.id.tabsLayout).findViewById<View>(R.id.subtitle).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The rows are awaited before the assertion because the list fills asynchronously.
        Start.await("link") { numbers(list).isNotEmpty() }
        assertEquals(listOf("555000111"), numbers(list))
        assertEquals("", screen.findViewById<TextView>(R.id.phoneNumber).text.toString())
    }
}
