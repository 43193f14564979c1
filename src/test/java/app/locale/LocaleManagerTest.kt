/*
 * Checks LocaleManager against real preferences. Setting a language returns a context in that
 * locale and stores the choice, while a blank code changes nothing.
 */
package app.locale

import app.prefs.PreferencesImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocaleManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesImpl(app)
    private val locale: IntroResourceProvider = LocaleManager(prefs)

    @Test
    fun chosenLanguageAppliesAndIsKeptForLaterContexts() {
        prefs.setCurrentCtn("555123456")

        val switched = locale.setLanguage(app, "ka")

        assertEquals("ka", switched.resources.configuration.locales[0].language)
        // wrapWithStoredLanguage, given the plain application, reads the stored choice, so it also
        // yields ka.
        assertEquals("ka", locale.wrapWithStoredLanguage(app).resources.configuration.locales[0].language)
        assertEquals("ka", prefs.selectedLanguage2)
        // Switching the language leaves the stored number as it was.
        assertEquals("555123456", prefs.currentCtn)
    }

    @Test
    fun blankLanguageLeavesContextAndChoiceAlone() {
        prefs.setSelectedLanguageCode("en")

        // " " is blank, so the same application instance comes back, unwrapped.
        assertSame(app, locale.setLanguage(app, " "))
        assertEquals("en", prefs.selectedLanguage2)
    }
}
