/*
 * Tests the loyalty card view models over one OdpCardApi built in setUp, with the StandIn rule's
 * service and prefs. The first test chains the whole flow: add a card, list it, make it a
 * favourite, then delete it. It waits on each LiveData through await. saved unwraps a success
 * result, and a result without a code means the request was accepted. The other tests check input
 * rules and LoyaltyCardsFilter without the server.
 */
package com.evsario.loyalty_program.cards

import app.api2.OdpCardApi
import com.evsario.components.EventResult
import com.evsario.jobs.ProcessUpdateJobTest
import com.evsario.loyalty_program.cards.builder.BuildLoyaltyCardViewModel
import com.evsario.loyalty_program.companies.LoyaltyCompaniesViewModel
import ge.beeline.odp.StandIn
import ge.beeline.odp.Start.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Loyalty cards through the screens' view models and OdpCardApi against the backend stand-in:
 * a card is added for a picked company, listed, made a favourite and deleted; input without a
 * bar code is refused; the list filter keeps favourites and matches names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class LoyaltyCardsTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var api: OdpCardApi

    @Before
    fun setUp() {
        api = OdpCardApi(standIn.service, standIn.prefs)
    }

    /**
     * The cast fails on anything but Success. take reads the value held once, and !! fails if it
     * has already been taken.
     */
    private fun <T> saved(result: EventResult<com.evsario.components.OnceValue<T>>): T =
        (result as EventResult.Success).value.take()!!

    @Test
    fun addFavouriteAndDeleteACard() {
        val companies = LoyaltyCompaniesViewModel(api)
        companies.refresh()
        val company = await("companies") { companies.companiesLiveData.value }.first()

        // A nanosecond timestamp gives a bar code no other card holds, so single finds exactly the
        // card added here.
        val barCode = System.nanoTime().toString()
        val builder = BuildLoyaltyCardViewModel(api)
        builder.addCard(company, barCode)
        assertFalse(saved(await("result") { builder.result.value }).result.hasCode())

        val cards = LoyaltyCardsViewModel(api)
        cards.refreshCards()
        val listed = await("cards") { cards.cards.value }
        val card = listed.single { it.barCode == barCode }
                assertEquals(company.name, card.companyName)
        assertFalse(card.isFavorite)

        cards.requestSetFavorite(card.cardId, !card.isFavorite)
        assertFalse(saved(await("loadResult") { cards.loadResult.value }).result.hasCode())
        // Clearing both LiveData values makes the next await wait for a fresh reply instead of
        // returning the previous one.
        cards.loadResult.value = null
        cards.cards.value = null
        cards.refreshCards()
        assertTrue(await("cards") { cards.cards.value }.single { it.cardId == card.cardId }.isFavorite)

        cards.requestDeleteCard(card.cardId)
        assertFalse(saved(await("loadResult") { cards.loadResult.value }).result.hasCode())
        cards.cards.value = null
        cards.refreshCards()
        // After the delete, the list holds one card fewer than it did when first listed.
        assertEquals(listed.size - 1, await("cards") { cards.cards.value }.count())
        assertTrue(cards.cards.value!!.none { it.cardId == card.cardId })
    }

    @Test
    fun aCardNeedsABarCodeAndACompanyOrName() {
        val builder = BuildLoyaltyCardViewModel(api)
        // An empty bar code, a blank name or a null name is refused; only a name together with a
        // bar code passes.
        assertFalse(builder.isValidInput("My shop", ""))
        assertFalse(builder.isValidInput("  ", "123"))
        assertFalse(builder.isValidInput(null, "123"))
        assertTrue(builder.isValidInput("My shop", "123"))

        builder.addCustomCard("My shop", "")
        // The refused custom card still posts a result, and that result carries a code.
        assertTrue(saved(await("result") { builder.result.value }).result.hasCode())
    }

    @Test
    fun filterKeepsFavouritesAndMatchesNames() = runBlocking {
        val coffee = LoyaltyCardItem(1, 0, 1, "Coffee club", "1", "Cafe", true)
        val books = LoyaltyCardItem(2, 0, 2, null, "2", "Bookshop", false)
        val items = listOf(coffee, books)
        // With the flag true and no text, only coffee remains. "BOOK" with the flag false matches
        // books regardless of case. "book" with the flag true gives nothing, because books fails
        // the flag.
        assertEquals(listOf(coffee), LoyaltyCardsFilter(items, true, "").filter())
        assertEquals(listOf(books), LoyaltyCardsFilter(items, false, "BOOK").filter())
        assertEquals(emptyList<LoyaltyCardItem>(), LoyaltyCardsFilter(items, true, "book").filter())
    }
}
