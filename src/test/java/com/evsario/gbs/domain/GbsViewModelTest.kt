package com.evsario.gbs.domain

import app.repository.AccountRepositoryImpl
import com.evsario.components.EventResult
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn
import ge.beeline.odp.Start.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The step-count offer and result screens' view model against the backend stand-in: accepting the
 * offer with a source, signing that source in, and loading the steps history with the loading
 * state cleared after it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class GbsViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var viewModel: GbsViewModel

    @Before
    fun setUp() {
        viewModel = GbsViewModel(AccountRepositoryImpl(standIn.service, standIn.prefs))
    }

    @Test
    fun acceptSignInAndLoadHistory() {
        viewModel.loadMenu("com.google.android.apps.healthdata")
        assertEquals(0, ((await("menuState") { viewModel.getMenuState().value }) as EventResult.Success).value!!.code)

        viewModel.submitLogin("com.google.android.apps.fitness")
        assertEquals(0, ((await("loginState") { viewModel.getLoginState().value }) as EventResult.Success).value!!.code)

        viewModel.loadInitial()
        val history = await("initState") { viewModel.getInitState().value }
        assertEquals(0, (history as EventResult.Success).value.take()!!.items.size)
        assertFalse(viewModel.getCurrentLoadingState().value!!)
    }
}
