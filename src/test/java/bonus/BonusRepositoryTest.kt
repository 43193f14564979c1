package bonus

import androidx.test.core.app.ApplicationProvider
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.Preferences
import app.prefs.PreferencesImpl
import backend.BackendServer
import com.evsario.data.db.RoomDB
import com.evsario.jobs.ProcessUpdateJobTest
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The bonus QR redeem that QrScannerActivity runs after a scan, against the backend stand-in: a
 * code counts once, and a used code is refused with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class BonusRepositoryTest {

    private lateinit var backend: BackendServer
    private lateinit var repository: BonusRepository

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
        repository = BonusRepository(service, prefs)
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
    }

    @Test
    fun aCodeCountsOnce() = runBlocking {
        assertEquals(0, repository.redeem("BONUS-2026-0001").message.code)
        val again = repository.redeem("BONUS-2026-0001").message
        assertNotEquals(0, again.code)
        assertEquals("The code is used or wrong", again.text)
    }
}
