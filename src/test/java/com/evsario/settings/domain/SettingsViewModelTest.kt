package com.evsario.settings.domain

import androidx.test.core.app.ApplicationProvider
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.PreferencesImpl
import backend.BackendServer
import com.evsario.data.db.RoomDB
import com.evsario.jobs.ProcessUpdateJobTest
import com.evsario.messaging_service.RequestHandler
import com.evsario.settings.data.AccountSettingsRepository
import com.google.gson.JsonObject
import ge.beeline.odp.StandIn.success
import ge.beeline.odp.Start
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

/** The settings screens' server calls: a new e-mail needs the code sent to it; a new password is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class SettingsViewModelTest {

    private lateinit var backend: BackendServer
    private lateinit var viewModel: SettingsViewModel

    @Before
    fun setUp() {
        backend = BackendServer.start()
        DataComponent.init(ApplicationProvider.getApplicationContext())
        RoomDB.init(ApplicationProvider.getApplicationContext())
        val prefs = PreferencesImpl(ApplicationProvider.getApplicationContext())
        prefs.putString("KEY_URL_HOST", backend.hostUrl())
        val service = NetworkModule().createOdpService(CryptoManager(prefs), emptyList<Any>(), prefs, NavigationEventBus())
        prefs.putString("preferences_app_id_key", runBlocking { service.register("device-1", "Pixel", "35", "1.0") }.app.id)
        prefs.setLogin("555123456")
        prefs.putString("preferences_password_key", "1111")
        // the number the sign-in screen stores; the e-mail calls sign in with it
        prefs.putString("KEY_HE_MSISDN", "555123456")
        val tokens = object : RequestHandler {
            override suspend fun handle(): String? = null
        }
        viewModel = SettingsViewModel(AccountSettingsRepository(service, RoomDB.getInstance(), prefs, tokens))
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
    }

    private fun account(): JsonObject = backend.state().data().getAsJsonArray("accounts")[0].asJsonObject

    @Test
    fun newEmailIsKeptOnlyWithTheCodeSentToIt() {
        viewModel.selectEmailbox("me@mail.example")
        Start.await("pending e-mail") { account().has("pendingEmail") }
        val code = account().getAsJsonObject("pendingEmail")["code"].asString

        viewModel.verifyCode("x$code")
        assertTrue(success(viewModel.codeResult).error.hasCode())
        assertEquals("nino@example.org", account()["email"].asString)

        viewModel.codeResult.value = null
        viewModel.verifyCode(code)
        val email = success(viewModel.codeResult)
        assertFalse(email.error.hasCode())
        assertEquals("me@mail.example", email.email)
    }

    @Test
    fun changedPasswordIsStoredOnTheServer() {
        viewModel.changePassword("Secret#12")
        assertFalse(success(viewModel.passwordResult).hasCode())
        assertEquals("Secret#12", account()["password"].asString)
    }
}
