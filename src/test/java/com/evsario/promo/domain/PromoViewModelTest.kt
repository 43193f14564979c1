package com.evsario.promo.domain

import app.promo.PromoRepository
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn
import ge.beeline.odp.Start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The promo code blocks of a card: a code typed into PromoUseLayout is checked by PromoViewModel,
 * the promo button's offer is looked up by PromoOfferViewModel, both through PromoRepository
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class PromoViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var repository: PromoRepository

    @Before
    fun setUp() {
        standIn.prefs.setCurrentCtn("555123456")
        repository = PromoRepository(standIn.service, standIn.prefs)
    }

    @Test
    fun aKnownCodeGivesItsPriceForTheFirstSocOfTheList() {
        val viewModel = PromoViewModel(repository)
        viewModel.applyPromo("SRV_MAX;SRV_DATA5", "WINTER26")
        val promo = Start.await("promo") { viewModel.result.value }
        assertEquals("WINTER26", promo.promoCode)
        assertEquals(2.0, promo.price, 0.001)
        assertFalse(promo.message.hasCode())
        // the loading state is cleared once the answer is in
        assertEquals(false, viewModel.state.value?.second)
    }

    @Test
    fun anUnknownCodeComesBackAsAMessageWithItsErrorCode() {
        val viewModel = PromoViewModel(repository)
        viewModel.applyPromo("SRV_MAX", "NOSUCH")
        val promo = Start.await("promo") { viewModel.result.value }
        assertTrue(promo.message.hasCode())
        assertEquals("Unknown promo code", promo.message.text)
    }
}
