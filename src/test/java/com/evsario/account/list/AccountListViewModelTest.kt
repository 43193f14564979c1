/*
 * Checks AccountListViewModel's linked-account calls against the StandIn backend. The backend
 * starts signed out, so each test signs in as the side it needs: the managing number 555123456 or
 * the managed number 555654321. Each call publishes a result to its LiveData, where a result
 * without a code means success. The test then reads the backend's JSON to see that the change
 * landed on the server.
 */
package com.evsario.account.list

import app.account2.AccountRepositoryImpl
import com.evsario.data.model.Managers
import com.evsario.data.ussdmenu.Error
import com.evsario.jobs.ProcessUpdateJobTest
import com.google.gson.JsonObject
import ge.beeline.odp.StandIn
import ge.beeline.odp.StandIn.Companion.success
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The linked-accounts screens' calls: nickname, removing a linked number, who added me and removing a manager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class AccountListViewModelTest {

    @get:Rule
    val standIn = StandIn(login = null)

    /** 555123456 manages 555654321 in the stand-in's data. */
    private fun signedIn(login: String, password: String): AccountListViewModel {
        standIn.signIn(login, password)
        return AccountListViewModel(AccountRepositoryImpl(standIn.service, standIn.db, standIn.prefs))
    }

    /**
     * In the backend's data, index 0 is 555123456 and index 1 is 555654321.
     */
    private fun account(i: Int): JsonObject = standIn.backend.state().data().getAsJsonArray("accounts")[i].asJsonObject

    @Test
    fun nicknameIsSetOnlyForALinkedNumber() {
        val viewModel = signedIn("555123456", "1111")
        viewModel.editAccount("Giorgi", "555654321")
        assertFalse(success(viewModel.editState).take()!!.hasCode())
        assertEquals("Giorgi", account(0).getAsJsonObject("nicknames")["555654321"].asString)

        // Reset so that success() waits for the second answer rather than returning the first.
        viewModel.editState.value = null
        viewModel.editAccount("Nobody", "599000000")
        // 599000000 is not linked to 555123456, so the nickname is refused.
        assertTrue(success(viewModel.editState).take()!!.hasCode())
    }

    @Test
    fun removingALinkedNumberDropsTheLink() {
        val viewModel = signedIn("555123456", "1111")
        // login here removes the link to 555654321, which empties the managing account's linked
        // list.
        viewModel.login("555654321")
        assertFalse(success(viewModel.loginState).take()!!.hasCode())
        assertEquals(0, account(0).getAsJsonArray("linked").size())
    }

    @Test
    fun managerIsListedByNumberAndCanBeRemoved() {
        val viewModel = signedIn("555654321", "2222")
        viewModel.loadManagers()
        // The managed number lists the account that linked it, identified by number, as its only
        // manager.
        val managers = success(viewModel.managersState).take() as Managers
        assertEquals(listOf("555123456"), managers.map { it.name })

        // signIn removes the manager 555123456; the link disappears from the manager's account at
        // index 0, not from the signed-in account.
        viewModel.signIn("555123456")
        assertFalse((success(viewModel.deleteState).take() as Error).hasCode())
        assertEquals(0, account(0).getAsJsonArray("linked").size())
    }
}
