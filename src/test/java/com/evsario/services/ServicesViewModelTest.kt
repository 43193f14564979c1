package com.evsario.services

import androidx.test.core.app.ApplicationProvider
import app.account3.AccountRepository
import app.api.lottery.CategoryGrouper
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.PreferencesImpl
import backend.BackendServer
import com.evsario.analytics.AnalyticsTracker
import com.evsario.data.db.RoomDB
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn.success
import icons.IconLoader
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Switching a service off from the services screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class ServicesViewModelTest {

    private lateinit var backend: BackendServer
    private lateinit var viewModel: ServicesViewModel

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
        val repository = CategoryGrouper(service, RoomDB.getInstance(), prefs, IconLoader(ApplicationProvider.getApplicationContext()))
        viewModel = ServicesViewModel(repository, AnalyticsTracker(emptyList(), prefs, AccountRepository(prefs)))
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
    }

    private fun switchOff(soc: String): Pair<com.evsario.data.ussdmenu.Error, String> {
        viewModel.ussdResult.value = null
        viewModel.requestUssdResponse(soc)
        return success(viewModel.ussdResult)
    }

    /** The active service goes off and the answer names it; a second request finds it off already. */
    @Test
    fun switchingOffTheActiveServiceAnswersForIt() {
        val (first, soc) = switchOff("SRV_ROAM")
        assertEquals("SRV_ROAM", soc)
        assertEquals(0, first.code)
        assertEquals("Service is not on", switchOff("SRV_ROAM").first.text)
    }
}
