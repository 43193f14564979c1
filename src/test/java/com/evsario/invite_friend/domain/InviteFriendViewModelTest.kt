package com.evsario.invite_friend.domain

import androidx.test.core.app.ApplicationProvider
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.Preferences
import app.prefs.PreferencesImpl
import backend.BackendServer
import com.evsario.components.Result
import com.evsario.data.db.RoomDB
import com.evsario.invite_friend.data.InviteFriendRepository
import com.evsario.jobs.ProcessUpdateJobTest
import com.google.gson.Gson
import ge.beeline.odp.Start
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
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

    private lateinit var backend: BackendServer
    private lateinit var viewModel: InviteFriendViewModel

    @Before
    fun setUp() {
        backend = BackendServer.start()
        DataComponent.init(ApplicationProvider.getApplicationContext())
        RoomDB.init(ApplicationProvider.getApplicationContext())
        val prefs: Preferences = PreferencesImpl(ApplicationProvider.getApplicationContext())
        prefs.putString("KEY_URL_HOST", backend.hostUrl())
        val crypto = CryptoManager(prefs)
        val service = NetworkModule().createOdpService(crypto, emptyList<Any>(), prefs, NavigationEventBus())
        val odp = runBlocking { service.register("device-1", "Pixel", "35", "1.0") }
        prefs.putString("preferences_app_id_key", odp.app.id)
        prefs.setLogin("555123456")
        prefs.putString("preferences_password_key", "1111")
        viewModel = InviteFriendViewModel(InviteFriendRepository(service, Gson(), prefs, crypto))
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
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
