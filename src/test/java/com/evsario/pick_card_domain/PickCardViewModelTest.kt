/*
 * Builds a PickCardViewModel for each test on a BalanceTransferRepository. The repository is wired
 * to the StandIn rule's service, prefs and treenode DAO, plus StandIn.tracker(). Each test calls
 * one load method and reads the matching LiveData through StandIn.success.
 */
package com.evsario.pick_card_domain

import app.repo2.BalanceTransferRepository
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn
import ge.beeline.odp.StandIn.Companion.success
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The card picker's view model over the card repository and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class PickCardViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var viewModel: PickCardViewModel

    @Before
    fun setUp() {
        viewModel = PickCardViewModel(BalanceTransferRepository(standIn.service, standIn.prefs, standIn.db.treenodeDao()), StandIn.tracker())
    }

    @Test
    fun loadBankCardsGivesTheUsersCards() {
        viewModel.loadBankCards()
        val cards = success(viewModel.cardsLiveData)
        assertEquals(1, cards.size)
        assertEquals(1L, cards[0].cardId)
        assertTrue(cards[0].isMain)
    }

    /** Removing a card the user doesn't have is the server's coded error, not a failure. */
    @Test
    fun removingAnUnknownCardGivesACodedError() {
        // 42 is the id of a card the user does not hold, and the expected answer is the error text
        // "No such card".
        viewModel.loadErrorById(42)
        val error = success(viewModel.errorLiveData).take()!!
        assertTrue(error.hasCode())
        assertEquals("No such card", error.text)
    }
}
