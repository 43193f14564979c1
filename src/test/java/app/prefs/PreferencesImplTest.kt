package app.prefs

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

        assertEquals("ka", prefs.selectedLanguage2)
        assertEquals("2", prefs.selectedRegionCode2)
        assertEquals("555123456", prefs.currentCtn)
        // the push service reads the switch by its key
        assertFalse(prefs.getBoolean("KEY_PUSH_NOTIFICATIONS", true))
    }

    @Test
    fun loginIsStoredAsDigitsAndRemembered() {
        prefs.setLogin("+995 (555) 12-34")
        prefs.setLogin("")

        assertEquals("", prefs.login)
        assertEquals("9955551234", prefs.lastLogin)
    }
}
