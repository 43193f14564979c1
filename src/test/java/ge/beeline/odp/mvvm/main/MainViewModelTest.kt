/*
 * Checks MainViewModel over a MainRepository wired to the StandIn rule's service, prefs, database
 * and crypto. refresh is observed through accountUpdates and refreshing. checkPromoSmsPopup is
 * checked through promoSmsConsent, with the main looper idled before each read so any work it
 * queued has run.
 */
package ge.beeline.odp.mvvm.main

import android.os.Looper
import app.eventbus.NavigationEventBus
import app.prefs.PreferencesImpl
import com.evsario.data.model.AccountData
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn
import ge.beeline.odp.Start
import ge.beeline.odp.mvvm.main.data.MainRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home's pull to refresh: lk_info from the backend stand-in becomes the stored account; the promo SMS popup rule. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class MainViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private lateinit var prefs: PreferencesImpl
    private lateinit var viewModel: MainViewModel

    @Before
    fun setUp() {
        prefs = standIn.prefs
        viewModel = MainViewModel(MainRepository(standIn.service, prefs, standIn.db, standIn.crypto, NavigationEventBus()), prefs)
    }

    @Test
    fun refreshLoadsAndStoresTheAccount() {
        viewModel.refresh()
        // !! fails the test if the update holds no account.
        val account = Start.await("account") { viewModel.accountUpdates.value }.take()!!
        // endsWith allows the stored number to carry a prefix before the local digits.
        assertTrue(account.msisdn.endsWith("555123456"))
        assertEquals(account.msisdn, AccountData.getStored()!!.msisdn)
        // A positive update time shows refresh also stamped when the account was stored.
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
        // Marking the number as shown must turn the same flag-1 account into a hidden popup.
        prefs.setPromoSmsDialogShown("555123456", true)
        viewModel.checkPromoSmsPopup(account)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.promoSmsConsent.value)
    }
}
