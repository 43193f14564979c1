package com.evsario.balance_transfer

import androidx.test.core.app.ApplicationProvider
import app.callbacks.MatsApiClient
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.PreferencesImpl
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Balance transfer and its history over the transfer client and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class BalanceTransferViewModelTest {

    private lateinit var backend: BackendServer
    private lateinit var viewModel: BalanceTransferViewModel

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
        viewModel = BalanceTransferViewModel(MatsApiClient(service, prefs), analytics)
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
    }

    @Test
    fun transferGoesThroughAndAppearsInTheHistory() {
        viewModel.refreshAccount()
        assertEquals(1.0, success(viewModel.transferResult).take()!!.settings.minTransferSum, 0.0)

        viewModel.transfer("555654321", 3.0)
        val (error, amount) = success(viewModel.ussdResult).take()!!
        assertFalse(error.hasCode())
        assertEquals(3.0, amount, 0.0)

        viewModel.refreshBalance()
        val transfer = success(viewModel.balanceResult).transferHistory.last()
        assertEquals(3.0, transfer.amount, 0.0)
        assertEquals("555654321", transfer.toCtn)
    }

    /** The server's refusal comes back as a coded error the screen shows, not as a failure. */
    @Test
    fun transferToAnUnknownNumberIsRefused() {
        viewModel.transfer("599000000", 3.0)
        assertTrue(success(viewModel.ussdResult).take()!!.first.hasCode())
    }

    /** Only a pending transfer can be cancelled; the server refuses any other id with a coded error. */
    @Test
    fun cancellingATransferThatIsNotPendingIsRefused() {
        viewModel.refreshAmount(999)
        val (id, error) = success(viewModel.amountResult).take()!!
        assertEquals(999L, id)
        assertEquals("No such pending transfer", error.text)
    }
}
