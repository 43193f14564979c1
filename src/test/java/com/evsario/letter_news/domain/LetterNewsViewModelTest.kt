/*
 * Tests the letters list and its counters against the StandIn rule's server, database and prefs. A
 * repository is built in setUp for each test. The view model loads cards through it, while
 * refreshLetters and markLetterViewed write the new-letter and total counts into prefs.
 */
package com.evsario.letter_news.domain

import app.eventbus.NavigationEventBus
import app.prefs.PreferencesImpl
import com.evsario.jobs.ProcessUpdateJobTest
import com.evsario.letter_news.data.LetterNewsRepositoryImpl
import ge.beeline.odp.StandIn
import ge.beeline.odp.Start
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The letters list: the cards come from Lk_GetLetterNews on the backend stand-in; a read letter is no longer new. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class LetterNewsViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var repository: LetterNewsRepositoryImpl
    private lateinit var prefs: PreferencesImpl

    @Before
    fun setUp() {
        prefs = standIn.prefs
        repository = LetterNewsRepositoryImpl(standIn.service, standIn.db, prefs, NavigationEventBus())
    }

    @Test
    fun loadCardsShowsTheServersLetters() {
        val viewModel = LetterNewsViewModel(repository)
        viewModel.loadCards()
        // loadCards finishes later; Start.await repeats the block until the cards list is there.
        // The titles are expected in the server's order.
        assertEquals(listOf("Welcome", "New tariff"), Start.await("cards") { viewModel.cards.value }.map { it.cardItem.title.toString() })
    }

    /** Without stored letters both counts are zero; a letter marked read stops counting as new. */
    @Test
    fun readLetterStopsCountingAsNew() {
        // With nothing stored, the refresh is expected to return null and to write a total of 0.
        // The default of -1 tells an unwritten count apart from 0.
        assertEquals(null, runBlocking { repository.refreshLetters() })
        assertEquals(0, prefs.getInt("LETTER_NEWS_TOTAL_COUNT", -1))
        // Two letters are written straight into prefs. Marking 501 viewed and refreshing leaves 1
        // new out of 2.
        prefs.putString("LETTER_NEWS", "<letters><card id=\"501\" title=\"Welcome\"/><card id=\"502\" title=\"New tariff\"/></letters>")
        runBlocking { repository.markLetterViewed(501L) }
        runBlocking { repository.refreshLetters() }
        assertEquals(1, prefs.getInt("LETTER_NEWS_COUNT", -1))
        assertEquals(2, prefs.getInt("LETTER_NEWS_TOTAL_COUNT", -1))
    }
}
