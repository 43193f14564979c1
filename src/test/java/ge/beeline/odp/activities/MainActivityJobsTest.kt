/*
 * Drives the signed-in main screen end to end under Robolectric. Each test gets an activity from
 * Start.signInToMain, acts on it through clicks, a navigation event or new intents, then polls
 * with await until a destination, dialog or text appears. destination and currentFragment read the
 * NavHostFragment under R.id.navHostFragment, while awaitText, find and texts walk the view tree
 * for text. payInTheBrowser posts a top-up straight to the backend host stored in prefs and
 * returns the task id from the redirect, which the test hands back to the activity as a link.
 */
package ge.beeline.odp.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkManager
import app.eventbus.NavigationEvent
import backend.BackendServer
import com.evsario.jobs.UpdateLKInfoJob
import com.evsario.services.MainScreens
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import com.evsario.ui_kit.dialog.TransactionDetailDialogFragment
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.Start.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The main screen's jobs from the app's start: signed in against the stand-in server, through the app's own controls. */
@RunWith(RobolectricTestRunner::class)
class MainActivityJobsTest {

    @Test
    fun homeShowsTheBalancesAndTheMenuTree() {
        val main = Start.signInToMain()
        awaitText(main, "Services")
        awaitText(main, "Top up")
        awaitText(main, "My balances")
        // The destination is read only after all three texts appeared, so home has rendered by
        // then.
        assertEquals(R.id.homeFragment, destination(main))
    }

    @Test
    fun aTreeItemOpensItsCategoryAndACardActivatesItsService() {
        val main = Start.signInToMain()
        MainScreens.tapRow(main, "Services")
        // Polled rather than read at once, since the navigation a tap starts may complete after
        // tapRow returns.
        await("category") { destination(main) == R.id.categoryFragment }
        MainScreens.tapRow(main, "Internet 5 GB")
        await("card") { destination(main) == R.id.cardFragment }
        val activate = Start.awaitView(main, R.id.activateServiceBtn)
        assertTrue(activate.isEnabled)
        // the account refresh that the sign-in started has ended (one asked for while it runs is dropped)
        await("account refreshed") { WorkManager.getInstance(main).getWorkInfosForUniqueWork(UpdateLKInfoJob::class.java.name).get().all { it.state.isFinished } }
        activate.performClick()
        // The last fragment in the host's child manager is the card screen, and its child manager
        // is where the confirmation dialog is looked for.
        val card = currentFragment(main)
        val confirm = await("confirmation") { card.childFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().firstOrNull() }
        // The receipt is then searched in the card's parent manager, which is the nav host's child
        // manager, not in the card's own.
        confirm.requireView().findViewById<View>(com.evsario.ui_kit.UiKitViewIds.viewIdR).performClick()
        // takeIf keeps waiting until the dialog's view exists, because texts below calls
        // requireView.
        val receipt = await("transaction") { card.parentFragmentManager.fragments.filterIsInstance<TransactionDetailDialogFragment>().firstOrNull()?.takeIf { it.view != null } }
        // the server charged 8 for the service
        val shown = texts(receipt.requireView())
        // The list itself is the failure message, so a failing run shows every text the receipt
        // held.
        assertTrue(shown.toString(), shown.containsAll(listOf("Internet 5 GB", "Charged", "8")))
        // each title stands before its value
        assertTrue(shown.toString(), java.util.Collections.indexOfSubList(shown, listOf("Service", "Internet 5 GB", "Transaction no.")) >= 0)
        // back home, the account shows what the charge left
        receipt.dismiss()
        main.findViewById<View>(R.id.homeButton).performClick()
        // Worked figure: the 25.50 balance that CardViewModelTest relies on, minus the charge of
        // 8, gives 17.50.
        awaitText(main, "17.50 GEL")
    }

    @Test
    fun lettersOpenFromTheTreeAndReadingOneLowersTheUnreadCount() {
        val main = Start.signInToMain()
        // The count is the letters item's second child, so reordering that item's children breaks
        // this cast or lookup.
        val unread = (main.findViewById<ViewGroup>(R.id.letterNewsItem)).getChildAt(1) as TextView
        // Both visibility and the text are awaited, since the badge may exist before it shows the
        // count.
        await("unread 2") { unread.isShown && unread.text.toString() == "2" }
        MainScreens.tapRow(main, "Letters")
        await("letters") { destination(main) == R.id.titledScreen }
        MainScreens.tapRow(main, "Welcome")
        await("letter") { destination(main) == R.id.letterNewsFragment }
        awaitText(main, "Welcome")
        // the letter counts as read: one unread letter is left for the icon
        await("unread 1") { PreferenceManager.getDefaultSharedPreferences(main).getInt("LETTER_NEWS_COUNT", -1) == 1 }
        // the toolbar's letters icon opens the letters too
        main.findViewById<View>(R.id.letterNewsItem).performClick()
        // From the icon the list fragment opens, not titledScreen, which the tree row led to.
        await("letters from the icon") { destination(main) == R.id.letterNewsListFragment }
    }

    @Test
    fun theLogsLinkListsTheAppsLog() {
        // The cast is needed because navigate is called directly with an event rather than through
        // an intent.
        val main = Start.signInToMain() as MainActivity
        main.navigate(NavigationEvent.DeeplinkNavigate(Uri.parse("odp://settings/logs")))
        val list = Start.awaitView(main, R.id.recyclerList) as RecyclerView
        // Any laid-out row proves the log list was filled.
        await("log rows") { list.childCount > 0 }
    }

    @Test
    fun theBottomBarMenuAndTheToolbarDrawerShowTheMenuItemsAndAPickClosesTheDrawer() {
        val main = Start.signInToMain()
        awaitText(main, "Services")
        main.findViewById<View>(R.id.menuButton).performClick()
        await("menu") { destination(main) == R.id.menuFragment }
        // Searched only inside the menu's recycler, so the "Top up" already shown on home cannot
        // satisfy the wait.
        awaitText(main, "Top up", R.id.recyclerViewNavigationItems)
        main.findViewById<View>(R.id.drawerItem).performClick()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer)
        val navigation = main.findViewById<View>(R.id.navigation)
        // the drawer slides as it is drawn, which the host does not do: its slide is stepped here
        await("open drawer") { drawer.computeScroll(); drawer.isDrawerOpen(navigation) }
        // an item picked in the drawer opens and the drawer closes
        MainScreens.tapRow(main, "My services", R.id.navigationContainer)
        await("services") { destination(main) == R.id.servicesFragment }
        await("closed drawer") { drawer.computeScroll(); !drawer.isDrawerOpen(navigation) }
    }

    @Test
    fun aTaskLinkShowsTheTransactionOfThePaymentThatEndedInTheBrowser() {
        val main = Start.signInToMain()
        val prefs = PreferenceManager.getDefaultSharedPreferences(main)
        // KEY_URL_HOST holds the backend base URL ending in "/", which payInTheBrowser prepends to
        // its path.
        val host = prefs.getString("KEY_URL_HOST", "")!!
        val task = payInTheBrowser(host, main)
        // callActivityOnNewIntent delivers the link to the running activity, as a browser
        // returning to the app would.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main,
            Intent(Intent.ACTION_VIEW, Uri.parse("odp://main/result?taskId=$task")))
        await("transaction") { (main as FragmentActivity).supportFragmentManager.fragments.any { it is TransactionDetailDialogFragment && it.view != null } }

        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main,
            Intent(Intent.ACTION_VIEW, Uri.parse("odp://main/result?taskId=999")))
        // Only the latest dialog's window is searched; the null check covers the time before any
        // dialog exists.
        await("error message") { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("No such task") } == true }
    }

    /** The bank page the app sends the user to: a 5 GEL top-up paid there ends on its receipt, the task the link names. */
    private fun payInTheBrowser(host: String, activity: Activity): String {
        // The app id is both the query's app field and the cipher password, matching
        // BackendServer.read, which decrypts edata with the app field.
        val appId = PreferenceManager.getDefaultSharedPreferences(activity).getString("preferences_app_id_key", "")!!
        val edata = BackendServer.encrypt("u=555123456&p=1111&amount=5", appId)
        // Both parts are URL-encoded because Base64 output can hold "+", "/" and "=", which would
        // otherwise change meaning in a query.
        val url = URL(host + "mats/v1/amex/top-up?app=" + URLEncoder.encode(appId, "UTF-8") + "&edata=" + URLEncoder.encode(edata, "UTF-8"))
        val connection = url.openConnection() as HttpURLConnection
        // Redirects are not followed so the 302's Location header can be read; a followed redirect
        // would hide it.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // The form body is merged into the request fields by the server because of the form
        // content type set above.
        connection.outputStream.use { it.write("amount=5".toByteArray()) }
        val location = connection.getHeaderField("Location")!!
        // Everything after the first "receipt=" is the task id; Kotlin's substringAfter returns
        // the whole Location if that marker is missing.
        return location.substringAfter("receipt=")
    }

    /**
     * Null when the controller has no current destination yet, which the await lambdas treat as
     * not arrived.
     */
    private fun destination(activity: Activity): Int? =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .navController.currentDestination?.id

    /**
     * last() throws if the host has no child fragments yet.
     */
    private fun currentFragment(activity: Activity): Fragment =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    /**
     * Starts at the content root by default; a narrower root confines the match to one container.
     */
    private fun awaitText(activity: Activity, text: String, within: Int = android.R.id.content): View =
        await("'$text'") { find(activity.findViewById(within), text) }

    /**
     * Depth-first with exact text equality; a view that is not shown prunes its whole subtree,
     * since isShown also checks ancestors.
     */
    private fun find(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Pre-order into one shared list, with no visibility check, so hidden texts are included and
     * order follows the view tree.
     */
    private fun texts(view: View, into: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }
}
