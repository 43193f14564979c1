/*
 * Runs the linked-accounts screens end to end under Robolectric against a BackendServer that is
 * started per test and stopped afterwards. Each test signs in through MainScreens and opens the
 * menu entry. It then launches the AccountsListActivity intent that the menu fired and acts on
 * views inside the tab fragments found under the nav host. Server calls finish off the main
 * thread, so lookups poll with await and idle lets the main looper and background work catch up.
 * Outcomes are checked both in the dialogs shown and in the server's JSON state.
 */
package com.evsario.account.list

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import com.evsario.account.FreeAccountFragment
import com.evsario.account.WhoAddedMeFragment
import com.evsario.account.build.ConfirmAccountFragment
import com.evsario.services.MainScreens.openMenuEntry
import com.evsario.services.MainScreens.signIn
import com.evsario.services.MainScreens.textViews
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.Start.await
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Linked numbers as the user reaches them: signed in, the menu's "Linked accounts" opens
 * AccountsListActivity (its two tabs), the nickname editor and the link-an-account screens, all
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsListActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A fresh server per test instance means each test starts from the same accounts and an empty
     * SMS log.
     */
    private val backend = BackendServer.start()

    @After
    fun tearDown() {
        backend.stop()
    }

    private fun account(i: Int) = backend.state().data().getAsJsonArray("accounts")[i].asJsonObject

    /**
     * Runs main-looper work posted within the next 50 ms, then sleeps briefly so background
     * threads can post their results.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    /**
     * Rows may format numbers with spaces or a prefix, so matching keeps only digits and compares
     * the end: "555 654 321" becomes 555654321.
     */
    private fun digits(s: CharSequence) = s.filter(Char::isDigit)

    private fun openAccounts(): FragmentActivity {
        val main = signIn(backend)
        openMenuEntry(main, "Linked accounts")
        // The intent the menu fired is awaited and its target checked, then the activity is
        // launched by hand.
        val intent = Start.awaitNextActivity(15_000)!!
        assertEquals(AccountsListActivity::class.java.name, intent.component!!.className)
        return Start.launch(intent) as FragmentActivity
    }

    /**
     * The list screen sits in a NavHostFragment; its primary navigation fragment holds the tab
     * fragments as children.
     */
    private fun listFragment(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.accounts_nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Waits until a tab of type T exists and has a view, because row lookups call requireView on
     * it.
     */
    private inline fun <reified T : Fragment> tab(activity: FragmentActivity): T =
        await(T::class.simpleName!!) { listFragment(activity).childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.view != null } }

    /**
     * Only rows currently laid out as children of the RecyclerView are searched, so an off-screen
     * row is not found.
     */
    private fun row(fragment: Fragment, number: String): View? {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { row -> textViews(row).any { digits(it.text).endsWith(number) } }
    }

    /** The user's pull on the list. */
    private fun pullToRefresh(fragment: Fragment) {
        val layout = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // The refresh listener is private, so it is read by reflection and onRefresh is called the
        // way a pull would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Takes the newest dialog only while it is showing, so an earlier dismissed dialog is never
     * picked up.
     */
    private fun latestAlert(): AlertDialog = await("dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }

    private fun confirmLatestDialog() {
        // The confirm dialog's button is found by the UI kit's view id rather than as an
        // AlertDialog button.
        await("confirm dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(com.evsario.ui_kit.UiKitViewIds.viewIdR) }.performClick()
        idle()
    }

    @Test
    fun linkedNumberIsListedAndDeletedAndAManagerIsRemoved() {
        (account(1)["linked"] as JsonArray).add(JsonPrimitive("555123456"))
        // The line above makes 555654321 link back to 555123456, so the signed-in user also has a
        // manager to remove in the second tab.
        val activity = openAccounts()

        val linked = tab<FreeAccountFragment>(activity)
        val linkedRow = await("linked row") { row(linked, "555654321") }
        linkedRow.findViewById<View>(R.id.deleteContainer).performClick()
        confirmLatestDialog()
        val done = latestAlert()
        // A successful delete shows account_other_message; by then the server's account 0 has lost
        // its link.
        assertEquals(app.getString(R.string.account_other_message), done.findViewById<TextView>(android.R.id.message)!!.text.toString())
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(0, account(0).getAsJsonArray("linked").size())
        pullToRefresh(linked)
        await("row gone") { row(linked, "555654321") == null }

        // Tab index 1 is the who-added-me list.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val managers = tab<WhoAddedMeFragment>(activity)
        val managerRow = await("manager row") { row(managers, "555654321") }
        managerRow.findViewById<View>(R.id.statusIcon).performClick()
        confirmLatestDialog()
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Removing the manager clears 555123456 from account 1's linked list, the entry added at
        // the start.
        assertEquals(0, account(1).getAsJsonArray("linked").size())
        await("manager gone") { row(managers, "555654321") == null }
    }

    @Test
    fun nicknameIsChangedAndShownInTheList() {
        val activity = openAccounts()
        val linked = tab<FreeAccountFragment>(activity)
        // Tapping the row's content opens the nickname editor within the same activity.
        await("linked row") { row(linked, "555654321") }.findViewById<View>(R.id.contentLayout).performClick()

        val name = Start.awaitView(activity, R.id.name) as TextView
        name.text = "Giorgi"
        activity.findViewById<View>(R.id.actionButton).performClick()
        // The first positive button confirms the edit; the server's answer then arrives as a
        // second dialog, titled accountChange.
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val changed = await("change dialog") { latestAlert().takeIf { it.findViewById<TextView>(R.id.alertTitle)?.text == app.getString(R.string.accountChange) } }
        assertEquals("Giorgi", account(0).getAsJsonObject("nicknames")["555654321"].asString)
        changed.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val back = tab<FreeAccountFragment>(activity)
        // Matches the whole text of a view, so the row must show the new nickname itself.
        await("nickname in list") { row(back, "555654321")?.takeIf { textViews(it).any { t -> t.text.toString() == "Giorgi" } } }
    }

    @Test
    fun numberIsLinkedWithTheSmsCode() {
        (account(0)["linked"] as JsonArray).remove(0)
        // With its only link removed above, 555654321 is free to be linked again through the
        // screen behind leftIcon.
        val accounts = openAccounts()
        Start.awaitView(accounts, R.id.leftIcon).performClick()
        val link = Start.launch(Start.awaitNextActivity(5_000)!!) as FragmentActivity

        (Start.awaitView(link, R.id.name) as TextView).text = "Giorgi"
        (link.findViewById<View>(R.id.phoneNumber) as TextView).text = "555654321"
        link.findViewById<View>(R.id.actionButton).performClick()
        // Confirming the request makes the server send an SMS code, and the flow moves on to
        // ConfirmAccountFragment.
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        await("code screen") {
            link.supportFragmentManager.findFragmentById(R.id.link_account_nav_host)!!.childFragmentManager.primaryNavigationFragment as? ConfirmAccountFragment
        }
        val sms = backend.state().data().getAsJsonArray("sms").last().asJsonObject
        assertEquals("555654321", sms["to"].asString)
        // The code is read from the server's SMS log; the next line types a code that is sure to
        // differ from it.
        val code = sms["text"].asString
        (Start.awaitView(link, R.id.code) as TextView).text = if (code == "0000") "1111" else "0000"
        link.findViewById<View>(R.id.submitButton).performClick()
        // A wrong code shows confirm_dialog_message and leaves the linked list empty.
        val refused = await("refusal") { latestAlert().takeIf { it.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.confirm_dialog_message) } }
        assertTrue(account(0).getAsJsonArray("linked").isEmpty)
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        (link.findViewById<View>(R.id.code) as TextView).text = code
        link.findViewById<View>(R.id.submitButton).performClick()
        // The right code shows confirm_dialog_message_new_number once the server has saved the
        // link.
        val done = await("linked dialog") { latestAlert().takeIf { it.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.confirm_dialog_message_new_number) } }
        assertEquals("555654321", account(0).getAsJsonArray("linked")[0].asString)
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Dismissing the success dialog finishes the link activity.
        await("link screen closed") { link.isFinishing }

        val list = tab<FreeAccountFragment>(accounts)
        // The list is pulled to refresh so that it fetches the new link from the server.
        pullToRefresh(list)
        await("linked number in list") { row(list, "555654321") }
    }
}
