/*
 * Parameterized test: each row of entries is a tap path, a destination id and an expected text,
 * and the row's name is its tap list. Each test signs in against its own backend, created with the
 * instance and stopped in stop, then replays the taps: a "menu:" prefix opens that menu entry, a
 * "bottom bar:" prefix clicks the promotions button, and anything else taps the row of that name.
 * A destination of 0 means the entry opens another activity, so its class and DATA extra are
 * checked instead of the navigation state.
 */
package ge.beeline.odp.activities

import backend.BackendServer
import com.evsario.happy.presentation.HappyWebActivity
import com.evsario.services.MainScreens
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each job as a user reaches it on the stand-in's seed: signed in, by taps alone on home's rows (and
 * a category's), the menu's entries or the bottom bar, the job's screen opens and shows what the
 * server sent (the partner page: the page the config links).
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class TreeReachTest(private val taps: List<String>, private val screen: Int, private val shows: String) {

    companion object {
        private const val MENU = "menu:"
        private const val BAR = "bottom bar:"

        /**
         * name = "{0}" names each case after its tap list.
         */
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun entries() = listOf(
            arrayOf(listOf("Top up"), R.id.topUpFragment, "411111******1111"),
            arrayOf(listOf(MENU + "Top up"), R.id.topUpFragment, "411111******1111"),
            arrayOf(listOf("Payments", "Balance transfer"), R.id.balanceTransferScreen, "Balance transfer"),
            arrayOf(listOf("Payments", "Bank cards"), R.id.bankCardsFragment, "411111******1111"),
            arrayOf(listOf("Payments", "Auto-payments"), R.id.velvirenFragment, "411111******1111"),
            arrayOf(listOf("Payments", "Credit"), R.id.creditScreen, "0.50 GEL"),
            arrayOf(listOf("Payments", "Calls report"), R.id.reportFragment, "Calls report"),
            arrayOf(listOf("Step count"), R.id.gbsOfferFragment, "Walk 10000 steps a day and get bonus minutes."),
            arrayOf(listOf("Lottery"), R.id.lotteryFragment, "Monthly draw"),
            arrayOf(listOf("Offers by SMS"), R.id.nodeScreen, "Get our offers by SMS: swipe to switch them on or off."),
            arrayOf(listOf("Loyalty cards"), R.id.simpleScreen, "Coffee"),
            arrayOf(listOf("Invite a friend"), R.id.inviteFriendScreen, "Send a friend a link to join"),
            arrayOf(listOf("Partner page"), 0, "https://partner.example/page"),
            arrayOf(listOf(BAR + "Promotions"), 0, "https://partner.example/promotions"),
            arrayOf(listOf(MENU + "My services"), R.id.servicesFragment, "Roaming"),
        )
    }

    /**
     * JUnit makes a new instance per test, so each case gets a fresh backend and its own state.
     */
    private val backend = BackendServer.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun theEntryOpensItsScreen() {
        val main = MainScreens.signIn(backend)
        for (tap in taps) {
            when {
                tap.startsWith(MENU) -> MainScreens.openMenuEntry(main, tap.removePrefix(MENU))
                // The text after the prefix only names the case; the click always goes to
                // promotionsButton.
                tap.startsWith(BAR) -> Start.awaitView(main, R.id.promotionsButton).performClick()
                else -> MainScreens.tapRow(main, tap)
            }
        }
        if (screen == 0) {
            // nextStartedActivity is null until an activity starts, so await keeps polling until
            // the page opens.
            val page = Start.await("partner page") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            // Class and extra are compared as one pair so a failure shows both values together.
            assertEquals(HappyWebActivity::class.java.name to shows, page.component?.className to page.getStringExtra("DATA"))
            return
        }
        Start.await("screen ${main.resources.getResourceEntryName(screen)}") { MainScreens.nav(main).currentDestination?.id == screen }
        // contains rather than equality, so the expected text may be part of a longer label.
        Start.await("'$shows'") { MainScreens.screen(main)?.view?.let { view -> MainScreens.texts(view).any { it.contains(shows) } } }
    }
}
