/*
 * Builds CreditViewModel over an OdpRemoteSource that uses the StandIn rule's service, database
 * and preferences, with 555123456 as the current number. activate requests a soc and returns the
 * transaction that success takes from getSocResult. An unknown soc still yields a transaction, and
 * its error text is Unknown service.
 */
package com.evsario.credit

import app.api.OdpRemoteSource
import com.evsario.data.model.Transaction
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

/** Activating the credit service over the session source and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class CreditViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var viewModel: CreditViewModel

    @Before
    fun setUp() {
        standIn.prefs.setCurrentCtn("555123456")
        viewModel = CreditViewModel(OdpRemoteSource(standIn.service, standIn.db.treenodeDao(), standIn.prefs))
    }

    /**
     * Both tests go through here, so the request is always made before the result is read.
     */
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
