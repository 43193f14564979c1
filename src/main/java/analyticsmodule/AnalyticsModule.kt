package analyticsmodule

import android.content.Context
import app.account3.AccountStore
import app.prefs.Preferences
import com.evsario.analytics.AnalyticsTracker
import com.evsario.analytics.AnalyticsTracker2

class AnalyticsModule {

    /**
     * The tracker sends its session and checkout events to Adjust itself; the tree holds no
     * further event providers, so the provider list is empty.
     */
    fun provideAnalytics(context: Context, prefs: Preferences, accountStore: AccountStore): AnalyticsTracker2 =
        AnalyticsTracker(emptyList(), prefs, accountStore)
}
