package com.evsario.promotionsms.viewmodel

import androidx.test.core.app.ApplicationProvider
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.PreferencesImpl
import backend.BackendServer
import com.evsario.components.EventResult
import com.evsario.data.db.RoomDB
import com.evsario.jobs.ProcessUpdateJobTest
import com.evsario.promotionsms.data.repository.PromotionalSmsRepository
import com.google.gson.Gson
import ge.beeline.odp.Start
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The promo SMS consent: the texts come from the stored config, the answer goes to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class PromotionalSmsViewModelTest {

    private lateinit var backend: BackendServer
    private lateinit var viewModel: PromotionalSmsViewModel

    @Before
    fun setUp() {
        backend = BackendServer.start()
        DataComponent.init(ApplicationProvider.getApplicationContext())
        RoomDB.init(ApplicationProvider.getApplicationContext())
        val prefs = PreferencesImpl(ApplicationProvider.getApplicationContext())
        prefs.putString("KEY_URL_HOST", backend.hostUrl())
        val crypto = CryptoManager(prefs)
        val service = NetworkModule().createOdpService(crypto, emptyList<Any>(), prefs, NavigationEventBus())
        prefs.putString("preferences_app_id_key", runBlocking { service.register("device-1", "Pixel", "35", "1.0") }.app.id)
        prefs.setLogin("555123456")
        prefs.putString("preferences_password_key", "1111")
        viewModel = PromotionalSmsViewModel(PromotionalSmsRepository(service, RoomDB.getInstance(), Gson(), prefs, crypto))
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
    }

    /** Yes goes to the server and its reply comes back as a success. */
    @Test
    fun submitAnswerSendsTheChoice() {
        viewModel.submitAnswer(true)
        val result = Start.await("submitResult") { viewModel.submitResult.value }
        assertTrue(result.toString(), result is EventResult.Success)
        assertEquals(0, (result as EventResult.Success).value.result.code)
        assertEquals(false, viewModel.loadingState.value)
    }

    /** Without the config entry there is no consent to show; with it, its texts are read. */
    @Test
    fun consentComesFromTheStoredConfig() {
        val repository = viewModel.repository
        assertNull(runBlocking { repository.loadPromotions() })
        RoomDB.getInstance().itemsDao().putValue("CC_AD_SMS_SERVICES_2",
            "{\"service_on\":\"ADS_ON\",\"popup_text\":{\"en\":\"Get offers by SMS?\",\"ge\":\"ka\"}}")
        val consent = runBlocking { repository.loadPromotions() }!!
        assertEquals("ADS_ON", consent.serviceOn)
        assertEquals("Get offers by SMS?", consent.popupText.en)
    }
}
