/*
 * Builds the Preferences implementation, PreferencesImpl, for the given context.
 */
package app.di

import android.content.Context
import app.prefs.Preferences
import app.prefs.PreferencesImpl

class ComponentFactory {
    fun createPreferences(context: Context): Preferences {
        return PreferencesImpl(context)
    }
}
