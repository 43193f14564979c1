/*
 * Hands an AccountSettingsRepository back as the SettingsDataSource it implements, returning the
 * same instance.
 */
package app.settings

import com.evsario.settings.data.AccountSettingsRepository
import com.evsario.settings.data.SettingsDataSource

class SettingsProvider {
    fun provideSettings(repository: AccountSettingsRepository): SettingsDataSource {
        return repository
    }
}
