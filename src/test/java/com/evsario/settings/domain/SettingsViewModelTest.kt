/*
 * Runs SettingsViewModel over a real AccountSettingsRepository built from the StandIn rule's
 * service, database and preferences. Each call is checked twice: in the view model's result fields
 * and in the first account of the backend's stored state. The e-mail test needs its steps in this
 * order: select the address, read the pending code, submit a wrong code, clear the result, then
 * submit the right code.
 */
package com.evsario.settings.domain

import com.evsario.jobs.ProcessUpdateJobTest
import com.evsario.messaging_service.RequestHandler
import com.evsario.settings.data.AccountSettingsRepository
import com.google.gson.JsonObject
import ge.beeline.odp.StandIn
import ge.beeline.odp.StandIn.Companion.success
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

/** The settings screens' server calls: a new e-mail needs the code sent to it; a new password is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class SettingsViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var viewModel: SettingsViewModel

    @Before
    fun setUp() {
        // the number the sign-in screen stores; the e-mail calls sign in with it
        standIn.prefs.putString("KEY_HE_MSISDN", "555123456")
        // A token source that yields no token; the repository takes it as its fourth argument.
        val tokens = object : RequestHandler {
            override suspend fun handle(): String? = null
        }
        viewModel = SettingsViewModel(AccountSettingsRepository(standIn.service, standIn.db, standIn.prefs, tokens))
    }

    /**
     * Reads the first account from the backend state again on each call, so every assertion sees
     * the state left by the latest request.
     */
    private fun account(): JsonObject = standIn.backend.state().data().getAsJsonArray("accounts")[0].asJsonObject

    @Test
    fun newEmailIsKeptOnlyWithTheCodeSentToIt() {
        viewModel.selectEmailbox("me@mail.example")
        Start.await("pending e-mail") { account().has("pendingEmail") }
        // The code comes from the pending entry the server stored for the account, so the test
        // needs no mailbox.
        val code = account().getAsJsonObject("pendingEmail")["code"].asString

        // Prefixing x makes the code wrong whatever it is, e.g. 4711 becomes x4711, so the stored
        // e-mail must stay the old one.
        viewModel.verifyCode("x$code")
        assertTrue(success(viewModel.codeResult).error.hasCode())
        assertEquals("nino@example.org", account()["email"].asString)

        // Cleared so that the failed first result cannot be read as the answer to the second call.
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
