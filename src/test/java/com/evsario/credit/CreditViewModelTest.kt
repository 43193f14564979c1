package com.evsario.credit

import androidx.test.core.app.ApplicationProvider
import app.api.OdpRemoteSource
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.PreferencesImpl
import backend.BackendServer
import com.evsario.data.db.RoomDB
import com.evsario.data.model.Transaction
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn.success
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

/** Activating the credit service over the session source and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class CreditViewModelTest {

    private lateinit var backend: BackendServer
    private lateinit var viewModel: CreditViewModel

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
        prefs.setCurrentCtn("555123456")
        viewModel = CreditViewModel(OdpRemoteSource(service, RoomDB.getInstance().accountDao(), prefs))
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
    }

    private fun activate(soc: String): Transaction {
        viewModel.requestSocInfo(soc)
        return success(viewModel.getSocResult())
    }

    @Test
    fun activationGivesTheTransactionTheDialogShows() {
        assertFalse(activate("SRV_TUNE").hasError())
    }

    @Test
    fun activatingAnUnknownServiceGivesTheServersError() {
        val transaction = activate("SRV_NONE")
        assertTrue(transaction.hasError())
        assertEquals("Unknown service", transaction.error.text)
    }
}
