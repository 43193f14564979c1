/*
 * Drives AuthViewModel's register and login calls through AccountRepositoryImpl against the
 * StandIn backend, signed in as 555654321. It then checks the backend's own JSON state. register
 * has the server send an SMS code to the number being linked. login with that number and that code
 * confirms the link, which then appears in the signed-in account's linked array. A wrong code or
 * an unknown number comes back as a result that carries a code.
 */
package com.evsario.account.build

import app.account2.AccountRepositoryImpl
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn
import ge.beeline.odp.StandIn.Companion.success
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Linking a number: the request sends an SMS code to it, and only that code confirms the link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class AuthViewModelTest {

    @get:Rule
    val standIn = StandIn("555654321", "2222")
    private lateinit var viewModel: AuthViewModel

    @Before
    fun setUp() {
        viewModel = AuthViewModel(AccountRepositoryImpl(standIn.service, standIn.db, standIn.prefs))
    }

    /**
     * Reads the linked array of the second account in the backend's data, the one whose
     * credentials the rule was given.
     */
    private fun linked() = standIn.backend.state().data().getAsJsonArray("accounts")[1].asJsonObject.getAsJsonArray("linked")

    @Test
    fun smsCodeLinksTheNumberAndAWrongCodeIsRefused() {
        viewModel.register("Nino", "555123456")
        // A result without a code means the request succeeded; a code marks a refusal.
        assertFalse(success(viewModel.registerResult).take()!!.hasCode())
        val sms = standIn.backend.state().data().getAsJsonArray("sms").last().asJsonObject
        assertEquals("555123456", sms["to"].asString)

        viewModel.login("555123456", "wrong")
        assertTrue(success(viewModel.loginResult).take()!!.hasCode())
        assertEquals(0, linked().size())

        // Clearing the LiveData makes the next success() wait for the new answer instead of
        // returning the earlier refusal.
        viewModel.loginResult.value = null
        viewModel.login("555123456", sms["text"].asString)
        assertFalse(success(viewModel.loginResult).take()!!.hasCode())
        assertEquals("555123456", linked()[0].asString)
    }

    @Test
    fun unknownNumberIsRefused() {
        viewModel.register("Friend", "599000000")
        // 599000000 has no account on the server, so the register result carries a code.
        assertTrue(success(viewModel.registerResult).take()!!.hasCode())
    }
}
