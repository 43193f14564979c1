package com.evsario.account.build

import androidx.test.core.app.ApplicationProvider
import app.account2.AccountRepositoryImpl
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.PreferencesImpl
import backend.BackendServer
import com.evsario.data.db.RoomDB
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn.success
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Linking a number: the request sends an SMS code to it, and only that code confirms the link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class AuthViewModelTest {

    private lateinit var backend: BackendServer
    private lateinit var viewModel: AuthViewModel

    @Before
    fun setUp() {
        backend = BackendServer.start()
        DataComponent.init(ApplicationProvider.getApplicationContext())
        RoomDB.init(ApplicationProvider.getApplicationContext())
        val prefs = PreferencesImpl(ApplicationProvider.getApplicationContext())
        prefs.putString("KEY_URL_HOST", backend.hostUrl())
        val service = NetworkModule().createOdpService(CryptoManager(prefs), emptyList<Any>(), prefs, NavigationEventBus())
        prefs.putString("preferences_app_id_key", runBlocking { service.register("device-1", "Pixel", "35", "1.0") }.app.id)
        prefs.setLogin("555654321")
        prefs.putString("preferences_password_key", "2222")
        viewModel = AuthViewModel(AccountRepositoryImpl(service, RoomDB.getInstance(), prefs))
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
    }

    private fun linked() = backend.state().data().getAsJsonArray("accounts")[1].asJsonObject.getAsJsonArray("linked")

    @Test
    fun smsCodeLinksTheNumberAndAWrongCodeIsRefused() {
        viewModel.register("Nino", "555123456")
        assertFalse(success(viewModel.registerResult).take()!!.hasCode())
        val sms = backend.state().data().getAsJsonArray("sms").last().asJsonObject
        assertEquals("555123456", sms["to"].asString)

        viewModel.login("555123456", "wrong")
        assertTrue(success(viewModel.loginResult).take()!!.hasCode())
        assertEquals(0, linked().size())

        viewModel.loginResult.value = null
        viewModel.login("555123456", sms["text"].asString)
        assertFalse(success(viewModel.loginResult).take()!!.hasCode())
        assertEquals("555123456", linked()[0].asString)
    }

    @Test
    fun unknownNumberIsRefused() {
        viewModel.register("Friend", "599000000")
        assertTrue(success(viewModel.registerResult).take()!!.hasCode())
    }
}
