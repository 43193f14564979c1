/*
 * Dagger component that exposes the app's Preferences and its CodeFilter.
 */
package app.component2

import app.codes.CodeFilter
import app.prefs.Preferences
import dagger.Component

@Component
interface AppComponent {
    fun getPrefs(): Preferences
    fun getCache(): CodeFilter
}
