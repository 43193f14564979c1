package ge.beeline.odp.mvvm.main

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.PreferencesImpl
import backend.BackendServer
import com.evsario.data.db.RoomDB
import com.evsario.data.model.AccountData
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.Start
import ge.beeline.odp.mvvm.main.data.MainRepository
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home's pull to refresh: lk_info from the backend stand-in becomes the stored account; the promo SMS popup rule. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class MainViewModelTest {

    private lateinit var backend: BackendServer
    private lateinit var prefs: PreferencesImpl
    private lateinit var viewModel: MainViewModel

    @Before
    fun setUp() {
        backend = BackendServer.start()
        DataComponent.init(ApplicationProvider.getApplicationContext())
        RoomDB.init(ApplicationProvider.getApplicationContext())
        prefs = PreferencesImpl(ApplicationProvider.getApplicationContext())
        prefs.putString("KEY_URL_HOST", backend.hostUrl())
        val crypto = CryptoManager(prefs)
        val service = NetworkModule().createOdpService(crypto, emptyList<Any>(), prefs, NavigationEventBus())
        prefs.putString("preferences_app_id_key", runBlocking { service.register("device-1", "Pixel", "35", "1.0") }.app.id)
        prefs.setLogin("555123456")
        prefs.putString("preferences_password_key", "1111")
        viewModel = MainViewModel(MainRepository(service, prefs, RoomDB.getInstance(), crypto, NavigationEventBus()), prefs)
    }

    @After
    fun tearDown() {
        backend.stop()
        RoomDB.getInstance().close()
    }

    @Test
    fun refreshLoadsAndStoresTheAccount() {
        viewModel.refresh()
        val account = Start.await("account") { viewModel.accountUpdates.value }.take()!!
        assertTrue(account.msisdn.endsWith("555123456"))
        assertEquals(account.msisdn, AccountData.getStored()!!.msisdn)
        assertTrue(prefs.getLong("KEY_ACCOUNT_UPDATE_TIME", 0L) > 0L)
        assertEquals(false, viewModel.refreshing.value)
    }

    /** A popup flag of 1 shows it once per number; once shown for the number it stays hidden. */
    @Test
    fun promoPopupShowsOncePerNumber() {
        val account = AccountData().apply { msisdn = "555123456"; showPromoSmsPopup = 1 }
        viewModel.checkPromoSmsPopup(account)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.promoSmsConsent.value)
        prefs.setPromoSmsDialogShown("555123456", true)
        viewModel.checkPromoSmsPopup(account)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.promoSmsConsent.value)
    }
}
