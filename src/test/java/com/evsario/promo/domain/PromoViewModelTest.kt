package com.evsario.promo.domain

import androidx.test.core.app.ApplicationProvider
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.Preferences
import app.prefs.PreferencesImpl
import app.promo.PromoRepository
import backend.BackendServer
import com.evsario.data.db.RoomDB
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.Start
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The promo code blocks of a card: a code typed into PromoUseLayout is checked by PromoViewModel,
 * the promo button's offer is looked up by PromoOfferViewModel, both through PromoRepository
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class PromoViewModelTest {

    private lateinit var backend: BackendServer
    private lateinit var repository: PromoRepository

    @Before
    fun setUp() {
        backend = BackendServer.start()
        DataComponent.init(ApplicationProvider.getApplicationContext())
        RoomDB.init(ApplicationProvider.getApplicationContext())
        val prefs: Preferences = PreferencesImpl(ApplicationProvider.getApplicationContext())
        prefs.putString("KEY_URL_HOST", backend.hostUrl())
        val service = NetworkModule().createOdpService(CryptoManager(prefs), emptyList<Any>(), prefs, NavigationEventBus())
        prefs.putString("preferences_app_id_key", runBlocking { service.register("device-1", "Pixel", "35", "1.0") }.app.id)
        prefs.setLogin("555123456")
        prefs.putString("preferences_password_key", "1111")
        prefs.setCurrentCtn("555123456")
        repository = PromoRepository(service, prefs)
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
    }

    @Test
    fun aKnownCodeGivesItsPriceForTheFirstSocOfTheList() {
        val viewModel = PromoViewModel(repository)
        viewModel.applyPromo("SRV_MAX;SRV_DATA5", "WINTER26")
        val promo = Start.await("promo") { viewModel.result.value }
        assertEquals("WINTER26", promo.promoCode)
        assertEquals(2.0, promo.price, 0.001)
        assertFalse(promo.message.hasCode())
        // the loading state is cleared once the answer is in
        assertEquals(false, viewModel.state.value?.second)
    }

    @Test
    fun anUnknownCodeComesBackAsAMessageWithItsErrorCode() {
        val viewModel = PromoViewModel(repository)
        viewModel.applyPromo("SRV_MAX", "NOSUCH")
        val promo = Start.await("promo") { viewModel.result.value }
        assertTrue(promo.message.hasCode())
        assertEquals("Unknown promo code", promo.message.text)
    }
}
