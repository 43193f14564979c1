/*
 * Sets up the application process: the base context is wrapped with the stored language,
 * WorkManager gets the Hilt worker factory, and onCreate initialises the database, data component,
 * Firebase, Facebook SDK, link handler, platform hooks and Clarity before sending a start event.
 * The app also observes the process lifecycle so that whole-app start and stop become foreground
 * and background analytics events.
 */
package ge.beeline.odp

import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.component.DataComponent
import app.di.ComponentFactory
import app.factory.store.RepositoryFactory
import intent.IntentHandler
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.analytics.model.GeneralEvent
import com.evsario.data.db.RoomDB
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class App : BaseOdpApplication(), LifecycleEventObserver, Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory
    @Inject
    lateinit var analytics: AnalyticsTracker2
    @Inject
    lateinit var dynamicLinksManager: IntentHandler

    private fun sendBackgroundEvent() {
        analytics.trackEvent(GeneralEvent.Background)
    }

    private fun sendForegroundEvent() {
        analytics.trackEvent(GeneralEvent.Foreground(this))
    }

    /**
     * WorkManager builds workers through this factory so Hilt-injected workers receive their
     * dependencies; workerFactory must already be injected when this is read.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    /**
     * Runs before onCreate and before Hilt injection, so the preferences and locale manager are
     * built directly from factories instead of being injected.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(
            RepositoryFactory()
                .createLocaleManager(ComponentFactory().createPreferences(base))
                .wrapWithStoredLanguage(base)
        )
    }

    // Tracks the app moving to the foreground and background
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Process-level events: ON_START fires when the first activity starts and ON_STOP some
        // time after the last one stops.
        when(event) {
            Lifecycle.Event.ON_START -> sendForegroundEvent()
            Lifecycle.Event.ON_STOP -> sendBackgroundEvent()
            else -> {/* Do nothing */}
        }
    }

    override fun onCreate() {
        // Must come first, because Hilt fills analytics, workerFactory and dynamicLinksManager
        // during this call.
        super.onCreate()
        RoomDB.init(this)

        // From here on, process start and stop events reach onStateChanged.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this@App)

        DataComponent.init(this)

        FirebaseApp.initializeApp(this)
        // FacebookInitProvider does this before onCreate where the host starts providers; a no-op then.
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(this)
        FacebookSdk.setAutoInitEnabled(true)
        // Finishes SDK setup after auto-init is enabled, so the logging settings below apply to an
        // initialised SDK.
        FacebookSdk.fullyInitialize()
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        // Advertising ID collection stays off even though automatic app-event logging is on.
        FacebookSdk.setAdvertiserIDCollectionEnabled(false)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        dynamicLinksManager.reset()
        AppEventsLogger.newLogger(this).run {
            logEvent("fb_product_applink_android_app_name")
            logEvent("fb_product_applink_android_package")
            logEvent("fb_content_id")
        }

        PlatformHooks.instance.onAppReady()

        // Sent once per process creation, after the SDKs above are set up.
        analytics.trackEvent(GeneralEvent.Start(this))

        Clarity.initialize(applicationContext, ClarityConfig("YOUR_CLARITY_PROJECT_ID"))
        ProcessLifecycleOwner.get().lifecycle.addObserver(this@App)
    }

}
