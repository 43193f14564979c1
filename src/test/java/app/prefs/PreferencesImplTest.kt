/*
 * Checks PreferencesImpl on Robolectric's application: each setter's value reads back through the
 * getter or raw key that other code uses, including values the setters derive.
 */
package app.prefs

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreferencesImplTest {

    private val prefs: Preferences = PreferencesImpl(RuntimeEnvironment.getApplication())

    @Test
    fun valuesReadBackUnderTheKeysTheirReadersUse() {
        prefs.setSelectedLanguageCode("ka")
        prefs.setSelectedRegionCode("2")
        prefs.setCurrentCtn("555123456")
        prefs.setNotificationsEnabled(false)

        // Each setter writes under the key that its matching getter reads, here selectedLanguage2
        // and selectedRegionCode2, so the values come back unchanged.
        assertEquals("ka", prefs.selectedLanguage2)
        assertEquals("2", prefs.selectedRegionCode2)
        assertEquals("555123456", prefs.currentCtn)
        // the push service reads the switch by its key
        assertFalse(prefs.getBoolean("KEY_PUSH_NOTIFICATIONS", true))
    }

    @Test
    fun loginIsStoredAsDigitsAndRemembered() {
        prefs.setLogin("+995 (555) 12-34")
        // An empty login is stored too, yet lastLogin keeps the previous one.
        prefs.setLogin("")

        assertEquals("", prefs.login)
        // Non-digits are dropped, so "+995 (555) 12-34" becomes "9955551234".
        assertEquals("9955551234", prefs.lastLogin)
    }

    @Test
    fun flagsReadBackWhereTheirOtherReadersLook() {
        prefs.setAnalyticsEnabled(false)
        prefs.setPromoSmsShown("555", true)
        prefs.setPromoSmsPrompted("555", true)
        prefs.onboardingShown = true
        prefs.email = "a@b.ge"
        prefs.setToken(null)

        // After these writes, isFirstLaunch reads false.
        assertFalse(prefs.isFirstLaunch)
        assertTrue(prefs.isPromoSmsShown("555"))
        // The value set by setPromoSmsPrompted for 555 is what isPromoSmsDialogShown reads.
        assertTrue(prefs.isPromoSmsDialogShown("555"))
        // the splash screen reads this flag once to open the main screen
        assertTrue(prefs.getBoolean("KEY_FORCE_OPEN_MAIN", false))
        // sessionId reads back the value that was set as email.
        assertEquals("a@b.ge", prefs.sessionId)
        // After a null token, no preferences_password_key is stored.
        assertFalse(prefs.contains("preferences_password_key"))
    }
}
