package com.evsario.report

import app.account3.AccountRepository
import app.report.RemoteReportRepository
import com.evsario.analytics.AnalyticsTracker
import com.evsario.components.EventResult
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn
import ge.beeline.odp.Start.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The report screen's view model against the backend stand-in: the online totals and the report by e-mail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class ReportViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var viewModel: ReportViewModel

    @Before
    fun setUp() {
        val prefs = standIn.prefs
        viewModel = ReportViewModel(RemoteReportRepository(standIn.service, prefs), AnalyticsTracker(emptyList(), prefs, AccountRepository(prefs)))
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
