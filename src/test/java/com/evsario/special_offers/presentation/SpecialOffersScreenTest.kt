package com.evsario.special_offers.presentation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.NavigationEvent
import app.navigation2.Deeplinks
import backend.BackendServer
import com.evsario.services.MainScreens.account
import com.evsario.services.MainScreens.dialogs
import com.evsario.services.MainScreens.idleUntil
import com.evsario.services.MainScreens.nav
import com.evsario.services.MainScreens.signIn
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Special offers from the app's start: the list, one offer, taking it from the balance. */
@RunWith(RobolectricTestRunner::class)
class SpecialOffersScreenTest {

    private val backend = BackendServer.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun offerTakenFromTheBalance() {
        val main = signIn(backend)
        main.navigate(NavigationEvent.DeeplinkNavigate(Deeplinks().rootUri))
        idleUntil { nav(main).currentDestination?.id == R.id.specialOffersListFragment }
        val list = Start.awaitView(main, R.id.recycler_view) as RecyclerView
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { nav(main).currentDestination?.id == R.id.specialOfferFragment }
        idleUntil { main.findViewById<android.widget.TextView>(R.id.title)?.text?.isNotEmpty() == true }
        Start.awaitView(main, R.id.button).performClick()
        idleUntil { dialogs(main).isNotEmpty() }
        dialogs(main).first().requireView().findViewById<View>(com.evsario.ui_kit.UiKitViewIds.viewIdR).performClick()
        idleUntil { nav(main).currentDestination?.id != R.id.specialOfferFragment }
        assertEquals("Internet 5 GB at half price is on", ShadowToast.getTextOfLatestToast())
        assertEquals("[\"OF1\"]", account(backend, "555123456")["acceptedOffers"].toString())
        assertEquals(21.5, account(backend, "555123456")["balance"].asDouble, 0.0)
    }
}
