package com.evsario.gbs.domain

import androidx.test.core.app.ApplicationProvider
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.Preferences
import app.prefs.PreferencesImpl
import app.repository.AccountRepositoryImpl
import backend.BackendServer
import com.evsario.components.EventResult
import com.evsario.data.db.RoomDB
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.Start.await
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
 * The step-count offer and result screens' view model against the backend stand-in: accepting the
 * offer with a source, signing that source in, and loading the steps history with the loading
 * state cleared after it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class GbsViewModelTest {

    private lateinit var backend: BackendServer
    private lateinit var viewModel: GbsViewModel

    @Before
    fun setUp() {
        backend = BackendServer.start()
        DataComponent.init(ApplicationProvider.getApplicationContext())
        RoomDB.init(ApplicationProvider.getApplicationContext())
        val prefs: Preferences = PreferencesImpl(ApplicationProvider.getApplicationContext())
        prefs.putString("KEY_URL_HOST", backend.hostUrl())
        val service = NetworkModule().createOdpService(CryptoManager(prefs), emptyList<Any>(), prefs, NavigationEventBus())
        val odp = runBlocking { service.register("device-1", "Pixel", "35", "1.0") }
        prefs.putString("preferences_app_id_key", odp.app.id)
        prefs.setLogin("555123456")
        prefs.putString("preferences_password_key", "1111")
        viewModel = GbsViewModel(AccountRepositoryImpl(service, prefs))
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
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
