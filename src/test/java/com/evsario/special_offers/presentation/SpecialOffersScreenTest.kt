package com.evsario.special_offers.presentation

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.NavigationEvent
import app.navigation2.Deeplinks
import backend.BackendServer
import com.evsario.services.MainScreens.account
import com.evsario.services.MainScreens.dialogs
import com.evsario.services.MainScreens.nav
import com.evsario.services.MainScreens.signIn
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.widget.TextView
import com.evsario.services.MainScreens
import com.evsario.ui_kit.UiKitViewIds
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import com.evsario.ui_kit.dialog.TransactionDetailDialogFragment
import ge.beeline.odp.activities.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Special offers from the app's start: the list, one offer, taking it by card or from the balance. */
@RunWith(RobolectricTestRunner::class)
class SpecialOffersScreenTest {

    private val backend = BackendServer.start()

    @After
    fun tearDown() = backend.stop()

    private fun openOffer(main: MainActivity, title: String) {
        main.navigate(NavigationEvent.DeeplinkNavigate(Deeplinks().offersUri))
        Start.await("specialOffersList") { nav(main).currentDestination?.id == R.id.specialOffersListFragment }
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager
        Start.await("offer row") {
            (host.primaryNavigationFragment as? SpecialOffersListFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0)
        }.itemView.performClick()
        Start.await("offer title") { main.findViewById<TextView>(R.id.title)?.text?.toString() == title }
    }

    private fun confirm(main: MainActivity) {
        Start.await("confirmation") { dialogs(main).singleOrNull() is ConfirmDialogFragment }
        dialogs(main).single().requireView().findViewById<View>(UiKitViewIds.viewIdR).performClick()
    }

    /** Another screen over the offer, then back: the offer's view is made anew. */
    private fun leaveAndComeBack(main: MainActivity) {
        main.navigate(NavigationEvent.DeeplinkNavigate(Deeplinks().offersUri))
        Start.await("specialOffersList") { (MainScreens.screen(main) as? SpecialOffersListFragment)?.view?.isShown }
        nav(main).popBackStack()
        Start.await("offer again") { (MainScreens.screen(main) as? SpecialOfferFragment)?.view?.findViewById<TextView>(R.id.title)?.takeIf { it.isShown }?.text?.toString() == "Internet 5 GB at half price" }
    }

    /** The offers are synced with the config at sign-in: the menu shows their entry, which lists them (the promotions node). */
    @Test
    fun offersAreListedAfterSignIn() {
        val main = signIn(backend)
        MainScreens.openMenuEntry(main, "Special offers")
        Start.await("offers") { MainScreens.texts(main.window.decorView).containsAll(listOf("Internet 5 GB at half price", "Ring tune free for a week")) }
    }

    /** The first offer paid by the stored card (a transaction shows, once), the next one from the balance. */
    @Test
    fun offersTakenByCardAndFromTheBalance() {
        val main = signIn(backend)
        openOffer(main, "Internet 5 GB at half price")
        Start.awaitView(main, R.id.pay_with_card_btn).performClick()
        Start.awaitView(main, R.id.confirmButton).performClick()
        confirm(main)
        Start.await("transaction") { dialogs(main).singleOrNull() is TransactionDetailDialogFragment }
        val transaction = MainScreens.texts(dialogs(main).single().requireView())
        assert(transaction.containsAll(listOf("Internet 5 GB at half price", "Charged", "4"))) { transaction }
        assertEquals(25.5, account(backend, "555123456")["balance"].asDouble, 0.0)

        dialogs(main).single().dismiss()
        // coming back to the offer from another screen does not show the transaction again
        leaveAndComeBack(main)
        assertEquals(listOf<Any>(), dialogs(main))
        openOffer(main, "Ring tune free for a week")
        Start.awaitView(main, R.id.button).performClick()
        confirm(main)
        Start.await("way back") { nav(main).currentDestination?.id != R.id.specialOfferFragment }
        assertEquals("Ring tune free for a week is on", ShadowToast.getTextOfLatestToast())
        assertEquals("[\"OF1\",\"OF2\"]", account(backend, "555123456")["acceptedOffers"].toString())
    }

    /** Opting in opens the payment page once; coming back to the offer from another screen does not open it again. */
    @Test
    fun optInOpensThePaymentPageOnce() {
        val main = signIn(backend)
        openOffer(main, "Internet 5 GB at half price")
        Start.awaitView(main, R.id.pay_with_card_btn).performClick()
        Start.awaitView(main, R.id.pay_btn).performClick()
        confirm(main)
        Start.await("payment page") { generateSequence { shadowOf(main).nextStartedActivity }.any { it.action == Intent.ACTION_VIEW } }

        leaveAndComeBack(main)
        assertNull(generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW })
    }
}
