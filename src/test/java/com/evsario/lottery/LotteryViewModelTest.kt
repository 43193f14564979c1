package com.evsario.lottery

import androidx.lifecycle.viewModelScope
import com.evsario.components.Result
import com.evsario.jobs.ProcessUpdateJobTest
import com.evsario.lottery.data.model.LotteryResponse
import com.evsario.lottery.data.repository.LotteryRepositoryImpl
import com.evsario.lottery.domain.LotteryViewModel
import com.google.gson.Gson
import ge.beeline.odp.StandIn
import ge.beeline.odp.Start
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The lottery draw against the backend stand-in: the encrypted reply is read into the result dialog's text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class LotteryViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var viewModel: LotteryViewModel

    @Before
    fun setUp() {
        viewModel = LotteryViewModel(LotteryRepositoryImpl(standIn.service, Gson(), standIn.crypto, standIn.prefs, standIn.db))
    }

    private fun draw(soc: String): List<Result<LotteryResponse>> {
        val events = mutableListOf<Result<LotteryResponse>>()
        viewModel.viewModelScope.launch { viewModel.events.collect { events += it } }
        ShadowLooper.idleMainLooper()
        viewModel.fetchLottery(soc)
        return Start.await("result") { events.takeIf { it.size >= 2 } }
    }

    /** Loading first, then the decrypted reply: a draw of a known service carries no refusal. */
    @Test
    fun fetchLotteryShowsTheServerMessage() {
        val events = draw("SRV_TUNE")
        assertEquals(Result.Loading, events[0])
        val success = events[1] as Result.Success
        assertEquals("You take part in the draw: Ring tune", success.value.message.text)
    }

    /** An unknown service: the reply still parses, and its message tells so. */
    @Test
    fun fetchLotteryOfUnknownServiceCarriesTheRefusal() {
        val success = draw("NO_SUCH")[1] as Result.Success
        assertEquals("No such service", success.value.message.text)
    }
}
