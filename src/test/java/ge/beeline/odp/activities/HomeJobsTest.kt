/*
 * Each test signs in first, through Start or through MainScreens against a BackendServer it holds.
 * It then drives the screens with clicks and setText. It waits with Start.await, which runs the
 * main looper until a lambda gives a value that is neither null nor false. Server replies, jobs
 * and navigation arrive asynchronously, so every check waits this way. The private helpers walk
 * only the shown view tree (findAll, find, balance), list the open receipt dialogs (receipts),
 * reach a card through navigation (openRoamingCard), and call the server directly
 * (topUpInTheBrowser). Confirmation dialogs are taken from ShadowDialog. Dialled codes are read
 * from the ACTION_CALL intent that the app starts.
 */
package ge.beeline.odp.activities

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendServer
import com.evsario.card_components.image.ImageActivity
import com.evsario.card_components.image.ImageItemLayout
import com.evsario.card_components.tableitem.TableView
import com.evsario.command_group.CommandGroupViewIds
import com.evsario.ui_kit.dialog.TransactionDetailDialogFragment
import com.evsario.services.MainScreens
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.firebase.ODPGeMessagingService
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Home's jobs from the app's start against the stand-in server: the account switch, the pull to refresh, push extras, card components and commands. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    @Test
    fun theSwitchSheetShowsTheLinkedNumberOnHome() {
        // The cast gives access to supportFragmentManager, which the sheet lookup below needs.
        val main = Start.signInToMain() as FragmentActivity
        // balance() is null while the view is missing or hidden, so the comparison stays false and
        // await keeps looping.
        Start.await("main balance") { balance(main) == "25.50 GEL" }
        Start.awaitView(main, R.id.switchAccountButton).performClick()
        // The lookup chain gives null until the SWITCH_ACCOUNT fragment has created its view.
        // Await then retries, and the !! only narrows the type.
        val list = Start.await("sheet") { main.supportFragmentManager.findFragmentByTag("SWITCH_ACCOUNT")?.view?.findViewById<RecyclerView>(R.id.account_list) }!!
        // the grid leaves out the number in use: the one left is the linked number
        Start.await("linked number") { list.getChildAt(0) }!!.performClick()
        // getLatestDialog can return an earlier dialog that is already dismissed, so only a
        // showing one is accepted.
        Start.await("confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // the linked number's balance and number head home
        Start.await("linked balance") { balance(main) == "4 GEL" }
        // Only digits are compared, so spacing or grouping in the displayed number does not
        // matter.
        assertEquals("555654321", main.findViewById<TextView>(R.id.msisdnText).text.filter(Char::isDigit).toString())
        // the session stays the signed-in account's: only the number worked on changed
        assertEquals("555123456", PreferenceManager.getDefaultSharedPreferences(main).getString("preferences_login_key", ""))
    }

    @Test
    fun pullToRefreshShowsTheBalanceAndTheMenuTheServerHoldsNow() {
        // The test holds its own server so that it can change the server's data while the app
        // runs.
        val backend = BackendServer.start()
        try {
            val main = MainScreens.signIn(backend)
            Start.await("balance") { balance(main) == "25.50 GEL" }
            // The top-up changes only the server's balance. Home shows 25.50 until it refreshes,
            // and 25.50 + 5 = 30.50 afterwards.
            topUpInTheBrowser(main, 5)
            // the server's config renames home's services entry
            synchronized(backend.state()) {
                // The row is parsed into a JsonObject and appended to the config's rows array,
                // next to the server's own entries.
                backend.state().data().getAsJsonObject("config").getAsJsonArray("rows").add(JsonParser.parseString(
                    """{"table": "LOC_STRINGS", "updated": "2027-01-01 10:00:00", "values": {"KEY_ID": "101", "FK_LANG_ID": "2", "VALUE": "All services"}}"""))
            }
            // The refresh listener is read from the private mListener field and called directly,
            // which runs the same handler a swipe would, without touch events.
            val refresh = main.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            Start.await("refreshed balance") { balance(main) == "30.50 GEL" }
            // find returns the first shown TextView whose text matches, or null, so await waits
            // until the renamed entry has been drawn.
            Start.await("renamed entry") { find(main.findViewById(android.R.id.content)) { it.toString() == "All services" } }
        } finally {
            // The server is stopped in finally, so a failing assertion does not leave it running.
            backend.stop()
        }
    }

    @Test
    fun aTreenodePushOpensItsCard() {
        val main = Start.signInToMain() as FragmentActivity
        // buildService(...).create() runs the service's onCreate before the message is handed to
        // it. The bundle holds the data keys of the push, and the test expects ElementId 50 to
        // lead to the "Internet 5 GB" card.
        Robolectric.buildService(ODPGeMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", "1234567890")
            putString("title", "New")
            putString("alert", "Internet for a month")
            putString("ElementId", "50")
            putString("ElementType", "2")
        }))
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // firstOrNull gives null until a notification is posted, so await retries.
        val notification = Start.await("notification") { notifications.allNotifications.firstOrNull() }!!
        // the running main screen (single task) takes the notification's intent
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(notification.contentIntent).savedIntent)
        // The nav controller of the host fragment exposes the current destination, which the
        // checks below read.
        val nav = (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        Start.await("card") { nav.currentDestination?.id == R.id.cardFragment }
        Start.await("card title") { find(main.findViewById(android.R.id.content)) { it.toString() == "Internet 5 GB" } }
    }

    @Test
    fun aCardShowsItsTableAndItsUssdCommandDialsWhatTheUserTyped() {
        val main = openRoamingCard()
        // findAll gathers only shown views, so the table counts once it is on screen.
        val table = Start.await("table") { findAll(main.findViewById(android.R.id.content)).filterIsInstance<TableView>().firstOrNull() }!!
        // The first row's two cells are read.
        assertEquals(listOf("Calls", "0.50 GEL"), listOf(table.cellText(0, 0), table.cellText(0, 1)))
        val field = Start.await("command field") { findAll(main.findViewById(android.R.id.content)).filterIsInstance<EditText>().firstOrNull() }!!
        // The command group's send button is found by the fixed id from CommandGroupViewIds.
        val send = main.findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId)
        field.setText("25")
        // more than the field allows (1 to 20): the command can't be sent
        assertFalse(send.isEnabled)
        // 5 lies within 1 to 20, which lets the command be sent.
        field.setText("5")
        send.performClick()
        Start.await("confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Each poll takes the next started intent off Robolectric's queue, so intents that are not
        // ACTION_CALL are dropped while waiting.
        val call = Start.await("call") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CALL } }!!
        // The tel: URI carries # encoded, so it is decoded before the comparison. The typed 5
        // appears inside *110*5#.
        assertEquals("tel:*110*5#", call.data.toString().let(Uri::decode))
    }

    @Test
    fun aCardImageOpensTheImageViewer() {
        val main = openRoamingCard()
        // The first child of the image item's RecyclerView is null until that list is laid out, so
        // await retries.
        val gallery = Start.await("gallery") { findAll(main.findViewById(android.R.id.content)).filterIsInstance<ImageItemLayout>().firstOrNull()?.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(0) }!!
        gallery.performClick()
        Start.await("image viewer") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className == ImageActivity::class.java.name }
    }

    @Test
    fun aServiceCommandShowsOneReceiptPerTap() {
        val main = Start.signInToMain() as FragmentActivity
        val nav = (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        MainScreens.tapRow(main, "Services")
        Start.await("category") { nav.currentDestination?.id == R.id.categoryFragment }
        MainScreens.tapRow(main, "Internet 5 GB")
        // the card's two command groups: the ring tune's (an API command) and a USSD one
        Start.await("command") { findAll(main.findViewById(android.R.id.content)).firstOrNull { it.id == CommandGroupViewIds.commandGroupViewSecondId && it.isEnabled } }!!.performClick()
        Start.await("confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A receipt fragment can be added before its view exists, so the wait lasts until one has
        // a view.
        Start.await("receipt") { receipts(main).firstOrNull { it.view != null } }
        // One tap gives exactly one receipt.
        assertEquals(1, receipts(main).size)
        receipts(main).single().dismiss()
        // the card opened again shows no receipt of the earlier tap
        val card = main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        // Popping the back stack returns to the category.
        nav.popBackStack()
        // Once the old card's view is gone, the next tap opens a new card fragment rather than
        // reusing this one.
        Start.await("category") { card.view == null }
        MainScreens.tapRow(main, "Internet 5 GB")
        // The card counts as ready once the send buttons of both command groups are shown.
        Start.await("card's commands") { findAll(main.findViewById(android.R.id.content)).count { it.id == CommandGroupViewIds.commandGroupViewSecondId } == 2 }
        // Draining the looper lets any pending post run, so a late receipt would appear before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, receipts(main).size)
        // the card's USSD group: "*100#" has no inputs, so its button sends it as it is
        val check = findAll(main.findViewById(android.R.id.content)).first { it is Button && it.text.toString() == "Check" }
        // The button is enabled with nothing typed.
        assertTrue(check.isEnabled)
        check.performClick()
        Start.await("confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val call = Start.await("call") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CALL } }!!
        assertEquals("tel:*100#", call.data.toString().let(Uri::decode))
    }

    /**
     * Lists the TransactionDetailDialogFragment instances in the activity's fragment manager,
     * whether or not their views exist.
     */
    private fun receipts(main: FragmentActivity) = main.supportFragmentManager.fragments.filterIsInstance<TransactionDetailDialogFragment>()

    /** Home -> Services -> Roaming, the card the stand-in's config holds with a table, images and a command (listed to a number that can take roaming). */
    private fun openRoamingCard(): FragmentActivity {
        // A fresh server is started, and this user signs in instead of the default one.
        val main = Start.signInToMain(Start.startStandInServer(), "555111000", "1100") as FragmentActivity
        val nav = (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        MainScreens.tapRow(main, "Services")
        Start.await("category") { nav.currentDestination?.id == R.id.categoryFragment }
        // the card is the category's last row
        Start.await("category list") { findAll(main.findViewById(android.R.id.content)).filterIsInstance<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 2 } }!!
            .let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        // A RecyclerView binds views only for visible positions, so "Roaming" is on screen only
        // after the scroll above.
        MainScreens.tapRow(main, "Roaming")
        Start.await("card") { nav.currentDestination?.id == R.id.cardFragment }
        return main
    }

    /**
     * Collects views depth-first, each parent before its children, into one list shared by the
     * recursion.
     */
    private fun findAll(view: View, into: MutableList<View> = ArrayList()): List<View> {
        // A hidden view's whole subtree is skipped.
        if (!view.isShown) return into
        into += view
        if (view is ViewGroup) for (i in 0 until view.childCount) findAll(view.getChildAt(i), into)
        return into
    }

    /** A top-up the user pays on the bank's page outside the app (the stand-in's own page). */
    private fun topUpInTheBrowser(activity: Activity, amount: Int) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        // The app id comes from the device registration and keys the encryption below.
        val appId = prefs.getString("preferences_app_id_key", "")!!
        // The signed-in user's credentials are encrypted by BackendServer with the app id and sent
        // as edata.
        val edata = BackendServer.encrypt("u=555123456&p=1111", appId)
        val url = URL(prefs.getString("KEY_URL_HOST", "") + "mats/v1/amex/top-up?app=" + URLEncoder.encode(appId, "UTF-8") + "&edata=" + URLEncoder.encode(edata, "UTF-8"))
        val connection = url.openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 itself is what responseCode reports. When
        // following them, the code would be the target page's.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        // Writing the body sends the POST, and use closes the stream.
        connection.outputStream.use { it.write("amount=$amount".toByteArray()) }
        assertEquals(302, connection.responseCode)
    }

    /**
     * Gives null when the view is missing or not shown, so comparisons with it are false until the
     * balance is visible.
     */
    private fun balance(main: FragmentActivity): String? = main.findViewById<TextView>(R.id.balanceText)?.takeIf { it.isShown }?.text?.toString()

    /**
     * Depth-first search over shown views that returns the first TextView whose text matches.
     */
    private fun find(view: View, match: (CharSequence) -> Boolean): View? {
        if (!view.isShown) return null
        if (view is TextView && match(view.text)) return view
        // The first match in any child returns at once, so later siblings are not searched.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
