/*
 * Builds a LocaleManager over the given Preferences and hands it out as an IntroResourceProvider.
 */
package app.factory.store

import app.locale.IntroResourceProvider
import app.locale.LocaleManager

import app.prefs.Preferences

class RepositoryFactory {
    fun createLocaleManager(prefs: Preferences): IntroResourceProvider =
        LocaleManager(prefs)
}
