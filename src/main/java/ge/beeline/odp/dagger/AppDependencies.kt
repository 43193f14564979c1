/*
 * Lists the shared objects other components obtain through this interface: event broker,
 * preferences, analytics tracker and content URI provider.
 */
package ge.beeline.odp.dagger

import com.evsario.analytics.AnalyticsTracker2
import app.eventbus.EventBroker
import app.navigation2.ContentUriProvider
import app.prefs.Preferences

interface AppDependencies {
    fun getSource(): EventBroker
    fun getPrefs(): Preferences
    fun getAnalytics(): AnalyticsTracker2
    fun getContentUriProvider(): ContentUriProvider
}
