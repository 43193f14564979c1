package app.repo2

import androidx.test.core.app.ApplicationProvider
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.PreferencesImpl
import backend.BackendServer
import com.evsario.data.db.RoomDB
import com.evsario.jobs.ProcessUpdateJobTest
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The card repository against the backend stand-in, with the signed-in user's stored credentials. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class BalanceTransferRepositoryTest {

    private lateinit var backend: BackendServer
    private lateinit var repository: BalanceTransferRepository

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
        repository = BalanceTransferRepository(service, prefs, RoomDB.getInstance().accountDao())
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
    }

    /** The card id reaches the server in the body: the card goes, and a second removal finds none. */
    @Test
    fun removeCardDeletesTheGivenCard() {
        assertEquals(0, runBlocking { repository.removeCard(1) }.code)
        assertEquals("No such card", runBlocking { repository.removeCard(1) }.text)
    }
}
