package com.evsario.report

import androidx.test.core.app.ApplicationProvider
import app.account3.AccountRepository
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.PreferencesImpl
import app.report.RemoteReportRepository
import backend.BackendServer
import com.evsario.analytics.AnalyticsTracker
import com.evsario.components.EventResult
import com.evsario.data.db.RoomDB
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.Start.await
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

/** The report screen's view model against the backend stand-in: the online totals and the report by e-mail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class ReportViewModelTest {

    private lateinit var backend: BackendServer
    private lateinit var viewModel: ReportViewModel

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
        viewModel = ReportViewModel(RemoteReportRepository(service, prefs), AnalyticsTracker(emptyList(), prefs, AccountRepository(prefs)))
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
    }

    /** The period goes to the online report; its balances come back for the result screen. */
    @Test
    fun loadBalanceShowsTheOnlineReport() {
        viewModel.loadBalance("2026-12-01", "2026-12-15")
        val result = await("balanceResult") { viewModel.balanceResult.value }
        assertTrue(result.toString(), result is EventResult.Success)
        val report = (result as EventResult.Success).value
        assertTrue(report.endBalance.isNotEmpty())
    }

    /** The report by e-mail: an address is sent and accepted; with none the server's error comes back. */
    @Test
    fun loadReportSendsTheAddress() {
        viewModel.loadReport("2026-12-01", "2026-12-15", "1", "me@example.com")
        val sent = await("reportResult") { viewModel.reportResult.value } as EventResult.Success
        assertEquals(0, sent.value.code)

        viewModel.reportResult.value = null
        viewModel.loadReport("2026-12-01", "2026-12-15", "1", "")
        val refused = await("reportResult") { viewModel.reportResult.value } as EventResult.Success
        assertEquals("No e-mail", refused.value.text)
    }
}
