/*
 * Builds SpecialOffersViewModel on a real SpecialOffersRepository over the StandIn rule's service,
 * preferences, items DAO and crypto, with an AnalyticsTracker given an empty list. The single test
 * loads the list and then submits the same offer twice. It reads every result through Start.await,
 * which returns the first non-null value its block yields.
 */
package com.evsario.special_offers

import app.account3.AccountRepository
import com.evsario.analytics.AnalyticsTracker
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.ussdmenu.Error
import com.evsario.jobs.ProcessUpdateJobTest
import com.evsario.special_offers.data.SpecialOffersRepository
import com.evsario.special_offers.domain.SpecialOffersViewModel
import ge.beeline.odp.StandIn
import ge.beeline.odp.Start.await
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The offers list and taking an offer from the balance, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class SpecialOffersViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var viewModel: SpecialOffersViewModel

    @Before
    fun setUp() {
        val prefs = standIn.prefs
        // A fresh OkHttpClient with default settings; every other dependency comes from the rule,
        // so both share one backend.
        val repository = SpecialOffersRepository(standIn.service, OkHttpClient(), prefs, standIn.db.itemsDao(), standIn.crypto)
        viewModel = SpecialOffersViewModel(repository, AnalyticsTracker(emptyList(), prefs, AccountRepository(prefs)))
    }

    /** The list shows the offers; taking one succeeds once, and a second take finds it gone. */
    @Test
    fun takingAnOfferFromTheBalance() {
        viewModel.loadOffers()
        // offers is null until loading ends; peek then reads the list, and the ids must come back
        // in server order.
        val offers = await("offers") { viewModel.offers.value }.peek()
        assertEquals(listOf("OF1", "OF2"), offers.map { it.id })

        // The same id goes in both arguments.
        viewModel.submitPayment("OF1", "OF1")
        val taken = await("submitResult") { viewModel.submitResult.value } as EventResult.Success
        // A success result wraps an Error whose code 0 marks the offer as taken.
        assertEquals(0, ((taken.value as OnceValue<*>).peek() as Error).code)

        // Without clearing, await would return the first submission's result at once, before the
        // second call has answered.
        viewModel.submitResult.value = null
        viewModel.submitPayment("OF1", "OF1")
        val again = await("submitResult") { viewModel.submitResult.value } as EventResult.Success
        // The second take still arrives as EventResult.Success; the refusal is only in the wrapped
        // Error's text.
        assertEquals("No such offer", ((again.value as OnceValue<*>).peek() as Error).text)
    }
}
