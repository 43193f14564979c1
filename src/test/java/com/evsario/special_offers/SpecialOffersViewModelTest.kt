package com.evsario.special_offers

import androidx.test.core.app.ApplicationProvider
import app.account3.AccountRepository
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.PreferencesImpl
import backend.BackendServer
import com.evsario.analytics.AnalyticsTracker
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.db.RoomDB
import com.evsario.data.ussdmenu.Error
import com.evsario.jobs.ProcessUpdateJobTest
import com.evsario.special_offers.data.SpecialOffersRepository
import com.evsario.special_offers.domain.SpecialOffersViewModel
import ge.beeline.odp.Start.await
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The offers list and taking an offer from the balance, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class SpecialOffersViewModelTest {

    private lateinit var backend: BackendServer
    private lateinit var viewModel: SpecialOffersViewModel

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
        val repository = SpecialOffersRepository(service, OkHttpClient(), prefs, RoomDB.getInstance().treenodesDao(), crypto)
        viewModel = SpecialOffersViewModel(repository, AnalyticsTracker(emptyList(), prefs, AccountRepository(prefs)))
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
    }

    /** The list shows the offers; taking one succeeds once, and a second take finds it gone. */
    @Test
    fun takingAnOfferFromTheBalance() {
        viewModel.loadOffers()
        val offers = await("offers") { viewModel.offers.value }.peek()
        assertEquals(listOf("OF1", "OF2"), offers.map { it.id })

        viewModel.submitPayment("OF1", "OF1")
        val taken = await("submitResult") { viewModel.submitResult.value } as EventResult.Success
        assertEquals(0, ((taken.value as OnceValue<*>).peek() as Error).code)

        viewModel.submitResult.value = null
        viewModel.submitPayment("OF1", "OF1")
        val again = await("submitResult") { viewModel.submitResult.value } as EventResult.Success
        assertEquals("No such offer", ((again.value as OnceValue<*>).peek() as Error).text)
    }
}
