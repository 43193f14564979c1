/*
 * Dagger module that meets CodeFilter requests with a PrefsFeatureGate built from the injected
 * Preferences.
 */
package app.di2

import app.codes.CodeFilter
import app.codes.PrefsFeatureGate
import app.prefs.Preferences
import dagger.Module
import dagger.Provides

@Module
class RepositoryModule {
    @Provides
    fun provideCodeFilter(prefs: Preferences): CodeFilter {
        return PrefsFeatureGate(prefs)
    }
}
