/*
 * Tests ServicesViewModel over a CategoryGrouper built from the StandIn rule's service, database
 * and preferences. The switch-off test asks twice for the same code: first a success with code 0,
 * then the text "Service is not on", so server state persists between calls. The grouping test
 * replaces the database with two categories whose localized titles both begin "1.". It checks that
 * each service lands under its own group, with that prefix dropped from the name.
 */
package com.evsario.services

import androidx.test.core.app.ApplicationProvider
import app.account3.AccountRepository
import app.api.lottery.CategoryGrouper
import com.evsario.analytics.AnalyticsTracker
import com.evsario.data.model.Service
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn
import ge.beeline.odp.Start
import ge.beeline.odp.StandIn.Companion.row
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
        // Clearing the LiveData first ensures the value read next is this request's answer, not
        // the previous one's.
        viewModel.ussdResult.value = null
        viewModel.requestUssdResponse(soc)
        return success(viewModel.ussdResult)
    }

    /** The active service goes off and the answer names it; a second request finds it off already. */
    @Test
    fun switchingOffTheActiveServiceAnswersForIt() {
        // The pair is the server's Error and the service code it answered for.
        val (first, soc) = switchOff("SRV_ROAM")
        assertEquals("SRV_ROAM", soc)
        assertEquals(0, first.code)
        assertEquals("Service is not on", switchOff("SRV_ROAM").first.text)
    }

    /** Two categories titled with the same priority ("1.") each keep their own group and service. */
    @Test
    fun categoriesOfEqualPriorityKeepTheirOwnGroups() {
        // Both LOC_STRINGS titles carry the same "1." prefix, the case where equal priorities must
        // not merge the two categories.
        standIn.db.replaceAll(listOf(
            row("LANGUAGES", "PK_ID" to 1L, "LANG_CODE" to "en", "VISIBLE" to 1L, "ACTIVE" to 1L, "PRIORITY" to 1L),
            row("LOC_STRINGS", "KEY_ID" to 1L, "FK_LANG_ID" to 1L, "VALUE" to "1.Calls"),
            row("LOC_STRINGS", "KEY_ID" to 2L, "FK_LANG_ID" to 1L, "VALUE" to "1.Internet"),
            row("USS_CATEGORIES", "PKM_ID" to 1L, "P_TITLE_KEY" to 1L, "P_ICON_ID" to 0L),
            row("USS_CATEGORIES", "PKM_ID" to 2L, "P_TITLE_KEY" to 2L, "P_ICON_ID" to 0L),
        ).associate { it }.entries)
        val services = listOf(1L to "SRV_CALLS", 2L to "SRV_NET").map { (category, soc) -> Service().apply { categoryId = category; this.soc = soc } }
        viewModel.loadServices(services, "Other")
        val groups = Start.await("groups") { viewModel.services.value }.peek()
        // The expected group names lack the "1." prefix, so the grouper must strip it from the
        // titles.
        assertEquals(listOf("Calls" to listOf("SRV_CALLS"), "Internet" to listOf("SRV_NET")), groups.map { it.groupName to it.map(Service::soc) })
    }
}
