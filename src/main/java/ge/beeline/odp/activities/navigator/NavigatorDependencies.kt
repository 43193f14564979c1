/*
 * Declares what a navigator needs: a context and lifecycle owner fixed at construction, plus
 * analytics, URI provider, intent factory, preferences and tree-node DAO that subclasses supply.
 */
package ge.beeline.odp.activities.navigator

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.data.db.dao.TreenodeDao
import app.navigation2.ContentUriProvider
import app.navigation2.IntentFactory
import app.prefs.Preferences

abstract class NavigatorDependencies(
    val context: Context,
    val lifecycleOwner: LifecycleOwner
) {
    abstract val analytics: AnalyticsTracker2

    abstract val urlBuilder: ContentUriProvider

    abstract val intentFactory: IntentFactory

    abstract val preferences: Preferences

    abstract val dao: TreenodeDao
}
