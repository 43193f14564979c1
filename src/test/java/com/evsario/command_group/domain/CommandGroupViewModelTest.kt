/*
 * Runs CommandGroupViewModel.loadTransaction against the service of the StandIn rule, with
 * 555123456 as the current number, and reads the single result it publishes. The stored password
 * decides the outcome: with 1111 the Success carries a transaction that names the switched-on
 * service, and with 9999 it is still a Success, whose transaction carries an error instead of an
 * EventResult failure.
 */
package com.evsario.command_group.domain

import app.prefs.Preferences
import com.evsario.components.EventResult
import com.evsario.data.model.Transaction
import com.evsario.data.ussdmenu.HttpApiItem
import com.evsario.jobs.ProcessUpdateJobTest
import commandgroupdata.CommandGroupRepository
import ge.beeline.odp.StandIn
import ge.beeline.odp.Start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A card's command group with an HTTP API item: the command block's confirm runs
 * CommandGroupViewModel.loadTransaction, which sends the item's soc and operation to
 * Lk_HttpApi.aspx through CommandGroupRepository.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class CommandGroupViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var prefs: Preferences
    private lateinit var viewModel: CommandGroupViewModel

    @Before
    fun setUp() {
        prefs = standIn.prefs
        prefs.setCurrentCtn("555123456")
        viewModel = CommandGroupViewModel(CommandGroupRepository(standIn.service, prefs))
    }

    /**
     * Waits for viewModel.result to hold a value and returns it, whatever kind of result it is.
     */
    private fun run(item: HttpApiItem): EventResult<Transaction> {
        viewModel.loadTransaction(item)
        return Start.await("result") { viewModel.result.value }
    }

    /**
     * Builds an empty HttpApiItem and sets soc and operation on it; only soc is a parameter, and
     * operation is always on.
     */
    private fun item(soc: String) = HttpApiItem.builder().build().apply {
        this.soc = soc
        operation = "on"
    }

    @Test
    fun theItemsServiceIsSwitchedOn() {
        // Written before run, so the request that loadTransaction sends uses this password.
        prefs.putString("preferences_password_key", "1111")
        val result = run(item("SRV_DATA5"))
        assertTrue(result is EventResult.Success)
        assertEquals("Internet 5 GB", (result as EventResult.Success).value.service.value)
    }

    @Test
    fun aRefusedLoginComesBackAsATransactionWithItsError() {
        prefs.putString("preferences_password_key", "9999")
        val result = run(item("SRV_DATA5"))
        assertTrue(result is EventResult.Success)
        assertTrue((result as EventResult.Success).value.hasError())
    }
}
