/*
 * Answers feature checks from the shared ServiceCodeCache built from preferences, and clear resets
 * that shared cache rather than state held here.
 */
package app.codes

import app.prefs.Preferences

class PrefsFeatureGate(private val prefs: Preferences) : CodeFilter {

    override fun isAllowed(features: ServiceCode): Boolean {
        return ServiceCodeCache.getInstance(prefs).isEnabled(features)
    }

    override fun clear() {
        ServiceCodeCache.reset()
    }
}
