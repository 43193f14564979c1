package com.evsario.pick_card_domain

import androidx.test.core.app.ApplicationProvider
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.PreferencesImpl
import app.repo2.BalanceTransferRepository
import backend.BackendServer
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.analytics.model.AnalyticsEvent
import com.evsario.data.db.RoomDB
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn.success
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The card picker's view model over the card repository and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class PickCardViewModelTest {

    private lateinit var backend: BackendServer
    private lateinit var viewModel: PickCardViewModel

    @Before
    fun setUp() {
        backend = BackendServer.start()
        DataComponent.init(ApplicationProvider.getApplicationContext())
        RoomDB.init(ApplicationProvider.getApplicationContext())
        val prefs = PreferencesImpl(ApplicationProvider.getApplicationContext())
        prefs.putString("KEY_URL_HOST", backend.hostUrl())
        val service = NetworkModule().createOdpService(CryptoManager(prefs), emptyList<Any>(), prefs, NavigationEventBus())
        prefs.putString("preferences_app_id_key", runBlocking { service.register("device-1", "Pixel", "35", "1.0") }.app.id)
        prefs.setLogin("555123456")
        prefs.putString("preferences_password_key", "1111")
        val analytics = object : AnalyticsTracker2 {
            override fun trackScreen(screenName: String?, screenClass: String?, code: String?, detail: String?, from: String?) {}
            override fun trackEvent(event: AnalyticsEvent) {}
            override fun trackTiming(timeSeconds: Float, code: String?) {}
            override fun trackError(code: String?, message: String?, fatal: String?) {}
            override fun setUserProperty(key: String?, value: String?) {}
            override fun startSession() {}
            override fun endSession() {}
            override fun flush() {}
        }
        viewModel = PickCardViewModel(BalanceTransferRepository(service, prefs, RoomDB.getInstance().accountDao()), analytics)
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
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
        viewModel.loadErrorById(42)
        val error = success(viewModel.errorLiveData).take()!!
        assertTrue(error.hasCode())
        assertEquals("No such card", error.text)
    }
}
