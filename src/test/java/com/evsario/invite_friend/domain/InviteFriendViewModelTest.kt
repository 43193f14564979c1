package com.evsario.invite_friend.domain

import com.evsario.components.Result
import com.evsario.invite_friend.data.InviteFriendRepository
import com.evsario.jobs.ProcessUpdateJobTest
import com.google.gson.Gson
import ge.beeline.odp.StandIn
import ge.beeline.odp.Start
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Invite a friend through the screen's view model and repository against the backend stand-in:
 * a new link is made for a number and then stands in the list of links.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class InviteFriendViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var viewModel: InviteFriendViewModel

    @Before
    fun setUp() {
        viewModel = InviteFriendViewModel(InviteFriendRepository(standIn.service, Gson(), standIn.prefs, standIn.crypto))
    }

    /**
     * Collects [state] on the main thread as the screen does, runs [action], and gives the first
     * Success or Failure the collector saw.
     */
    private fun <T> outcome(state: MutableStateFlow<Result<T>>, action: () -> Unit): Result<T> {
        val seen = mutableListOf<Result<T>>()
        val job = CoroutineScope(Dispatchers.Main.immediate).launch { state.collect { seen.add(it) } }
        action()
        try {
            return Start.await("outcome") { seen.firstOrNull { it is Result.Success || it is Result.Failure } }
        } finally {
            job.cancel()
        }
    }

    @Test
    fun newLinkThenListed() {
        val before = (outcome(viewModel.linksState) { viewModel.loadInviteLinks() } as Result.Success).value.size

        val sent = outcome(viewModel.generateState) { viewModel.generateNewLink("555987654") }
        assertFalse((sent as Result.Success).value.hasCode())

        val after = outcome(viewModel.linksState) { viewModel.loadInviteLinks() }
        assertEquals(before + 1, (after as Result.Success).value.size)
    }
}
