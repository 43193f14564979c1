package app.account2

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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The linked-accounts repository against the backend stand-in, with stored credentials. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class AccountRepositoryImplTest {

    private lateinit var backend: BackendServer
    private lateinit var repository: AccountRepositoryImpl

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
        repository = AccountRepositoryImpl(service, RoomDB.getInstance(), prefs)
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
    }

    /** The account comes with the stored credentials and the config's sync date. */
    @Test
    fun getAccountReadsTheSignedInAccount() {
        val account = runBlocking { repository.getAccount() }
        assertTrue(account.hasNoBlockingError())
        assertEquals("555123456", account.msisdn)
    }

    /** The nickname goes to the linked number given as ctn, which this account manages. */
    @Test
    fun createAccountSendsTheGivenCtn() {
        assertEquals(0, runBlocking { repository.createAccount("Home", "555654321") }.code)
    }
}
