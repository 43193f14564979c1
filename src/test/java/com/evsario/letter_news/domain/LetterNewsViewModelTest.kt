package com.evsario.letter_news.domain

import androidx.test.core.app.ApplicationProvider
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.PreferencesImpl
import backend.BackendServer
import com.evsario.data.db.RoomDB
import com.evsario.jobs.ProcessUpdateJobTest
import com.evsario.letter_news.data.LetterNewsRepositoryImpl
import ge.beeline.odp.Start
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The letters list: the cards come from Lk_GetLetterNews on the backend stand-in; a read letter is no longer new. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class LetterNewsViewModelTest {

    private lateinit var backend: BackendServer
    private lateinit var repository: LetterNewsRepositoryImpl
    private lateinit var prefs: PreferencesImpl

    @Before
    fun setUp() {
        backend = BackendServer.start()
        DataComponent.init(ApplicationProvider.getApplicationContext())
        RoomDB.init(ApplicationProvider.getApplicationContext())
        prefs = PreferencesImpl(ApplicationProvider.getApplicationContext())
        prefs.putString("KEY_URL_HOST", backend.hostUrl())
        val service = NetworkModule().createOdpService(CryptoManager(prefs), emptyList<Any>(), prefs, NavigationEventBus())
        prefs.putString("preferences_app_id_key", runBlocking { service.register("device-1", "Pixel", "35", "1.0") }.app.id)
        prefs.setLogin("555123456")
        prefs.putString("preferences_password_key", "1111")
        repository = LetterNewsRepositoryImpl(service, RoomDB.getInstance(), prefs, NavigationEventBus())
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
    }

    @Test
    fun loadCardsShowsTheServersLetters() {
        val viewModel = LetterNewsViewModel(repository)
        viewModel.loadCards()
        assertEquals(listOf("Welcome", "New tariff"), Start.await("cards") { viewModel.cards.value }.map { it.cardItem.title.toString() })
    }

    /** Without stored letters both counts are zero; a letter marked read stops counting as new. */
    @Test
    fun readLetterStopsCountingAsNew() {
        assertEquals(null, runBlocking { repository.refreshLetters() })
        assertEquals(0, prefs.getInt("LETTER_NEWS_TOTAL_COUNT", -1))
        prefs.putString("LETTER_NEWS", "<letters><card id=\"501\" title=\"Welcome\"/><card id=\"502\" title=\"New tariff\"/></letters>")
        runBlocking { repository.fetchLetterById(501L) }
        runBlocking { repository.refreshLetters() }
        assertEquals(1, prefs.getInt("LETTER_NEWS_COUNT", -1))
        assertEquals(2, prefs.getInt("LETTER_NEWS_TOTAL_COUNT", -1))
    }
}
