package com.evsario.account.list

import androidx.test.core.app.ApplicationProvider
import app.account2.AccountRepositoryImpl
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.PreferencesImpl
import backend.BackendServer
import com.evsario.data.db.RoomDB
import com.evsario.data.model.Managers
import com.evsario.data.ussdmenu.Error
import com.evsario.jobs.ProcessUpdateJobTest
import com.google.gson.JsonObject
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

/** The linked-accounts screens' calls: nickname, removing a linked number, who added me and removing a manager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class AccountListViewModelTest {

    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer.start()
        DataComponent.init(ApplicationProvider.getApplicationContext())
        RoomDB.init(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
    }

    /** 555123456 manages 555654321 in the stand-in's data. */
    private fun signedIn(login: String, password: String): AccountListViewModel {
        val prefs = PreferencesImpl(ApplicationProvider.getApplicationContext())
        prefs.putString("KEY_URL_HOST", backend.hostUrl())
        val service = NetworkModule().createOdpService(CryptoManager(prefs), emptyList<Any>(), prefs, NavigationEventBus())
        prefs.putString("preferences_app_id_key", runBlocking { service.register("device-1", "Pixel", "35", "1.0") }.app.id)
        prefs.setLogin(login)
        prefs.putString("preferences_password_key", password)
        return AccountListViewModel(AccountRepositoryImpl(service, RoomDB.getInstance(), prefs))
    }

    private fun account(i: Int): JsonObject = backend.state().data().getAsJsonArray("accounts")[i].asJsonObject

    @Test
    fun nicknameIsSetOnlyForALinkedNumber() {
        val viewModel = signedIn("555123456", "1111")
        viewModel.editAccount("Giorgi", "555654321")
        assertFalse(success(viewModel.editState).take()!!.hasCode())
        assertEquals("Giorgi", account(0).getAsJsonObject("nicknames")["555654321"].asString)

        viewModel.editState.value = null
        viewModel.editAccount("Nobody", "599000000")
        assertTrue(success(viewModel.editState).take()!!.hasCode())
    }

    @Test
    fun removingALinkedNumberDropsTheLink() {
        val viewModel = signedIn("555123456", "1111")
        viewModel.login("555654321")
        assertFalse(success(viewModel.loginState).take()!!.hasCode())
        assertEquals(0, account(0).getAsJsonArray("linked").size())
    }

    @Test
    fun managerIsListedByNumberAndCanBeRemoved() {
        val viewModel = signedIn("555654321", "2222")
        viewModel.loadManagers()
        val managers = success(viewModel.managersState).take() as Managers
        assertEquals(listOf("555123456"), managers.map { it.name })

        viewModel.signIn("555123456")
        assertFalse((success(viewModel.deleteState).take() as Error).hasCode())
        assertEquals(0, account(0).getAsJsonArray("linked").size())
    }
}
