package com.evsario.balance_transfer

import app.callbacks.MatsApiClient
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn
import ge.beeline.odp.StandIn.Companion.success
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Balance transfer and its history over the transfer client and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class BalanceTransferViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var viewModel: BalanceTransferViewModel

    @Before
    fun setUp() {
        standIn.prefs.setCurrentCtn("555123456")
        viewModel = BalanceTransferViewModel(MatsApiClient(standIn.service, standIn.prefs), StandIn.tracker())
    }

    @Test
    fun transferGoesThroughAndAppearsInTheHistory() {
        viewModel.refreshSettings()
        assertEquals(1.0, success(viewModel.settingsResult).take()!!.settings.minTransferSum, 0.0)

        viewModel.transfer("555654321", 3.0)
        val (error, amount) = success(viewModel.transferResult).take()!!
        assertFalse(error.hasCode())
        assertEquals(3.0, amount, 0.0)

        viewModel.refreshHistory()
        val transfer = success(viewModel.historyResult).transferHistory.last()
        assertEquals(3.0, transfer.amount, 0.0)
        assertEquals("555654321", transfer.toCtn)
    }

    /** The server's refusal comes back as a coded error the screen shows, not as a failure. */
    @Test
    fun transferToAnUnknownNumberIsRefused() {
        viewModel.transfer("599000000", 3.0)
        assertTrue(success(viewModel.transferResult).take()!!.first.hasCode())
    }

    /** Only a pending transfer can be cancelled; the server refuses any other id with a coded error. */
    @Test
    fun cancellingATransferThatIsNotPendingIsRefused() {
        viewModel.cancelTransfer(999)
        val (id, error) = success(viewModel.cancelResult).take()!!
        assertEquals(999L, id)
        assertEquals("No such pending transfer", error.text)
    }
}
