package com.evsario.services

import androidx.test.core.app.ApplicationProvider
import app.account3.AccountRepository
import app.api.lottery.CategoryGrouper
import com.evsario.analytics.AnalyticsTracker
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn
import ge.beeline.odp.StandIn.Companion.success
import icons.IconLoader
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Switching a service off from the services screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class ServicesViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var viewModel: ServicesViewModel

    @Before
    fun setUp() {
        val prefs = standIn.prefs
        val repository = CategoryGrouper(standIn.service, standIn.db, prefs, IconLoader(ApplicationProvider.getApplicationContext()))
        viewModel = ServicesViewModel(repository, AnalyticsTracker(emptyList(), prefs, AccountRepository(prefs)))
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
