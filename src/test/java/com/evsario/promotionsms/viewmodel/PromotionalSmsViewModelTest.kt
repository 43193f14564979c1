package com.evsario.promotionsms.viewmodel

import com.evsario.components.EventResult
import com.evsario.jobs.ProcessUpdateJobTest
import com.evsario.promotionsms.data.repository.PromotionalSmsRepository
import com.google.gson.Gson
import ge.beeline.odp.StandIn
import ge.beeline.odp.Start
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The promo SMS consent: the texts come from the stored config, the answer goes to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class PromotionalSmsViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var viewModel: PromotionalSmsViewModel

    @Before
    fun setUp() {
        viewModel = PromotionalSmsViewModel(PromotionalSmsRepository(standIn.service, standIn.db, Gson(), standIn.prefs, standIn.crypto))
    }

    /** Yes goes to the server and its reply comes back as a success. */
    @Test
    fun submitAnswerSendsTheChoice() {
        viewModel.submitAnswer(true)
        val result = Start.await("submitResult") { viewModel.submitResult.value }
        assertTrue(result.toString(), result is EventResult.Success)
        assertEquals(0, (result as EventResult.Success).value.result.code)
        assertEquals(false, viewModel.loadingState.value)
    }

    /** Without the config entry there is no consent to show; with it, its texts are read. */
    @Test
    fun consentComesFromTheStoredConfig() {
        val repository = viewModel.repository
        assertNull(runBlocking { repository.loadPromotions() })
        standIn.db.clientConfigStore().putValue("CC_AD_SMS_SERVICES_2",
            "{\"service_on\":\"ADS_ON\",\"popup_text\":{\"en\":\"Get offers by SMS?\",\"ge\":\"ka\"}}")
        val consent = runBlocking { repository.loadPromotions() }!!
        assertEquals("ADS_ON", consent.serviceOn)
        assertEquals("Get offers by SMS?", consent.popupText.en)
    }
}
