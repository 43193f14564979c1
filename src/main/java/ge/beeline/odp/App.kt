package ge.beeline.odp

import android.content.Context
import androidx.lifecycle.O_2
import androidx.lifecycle.r_2
import androidx.lifecycle.y_2
import app.component.DataComponent
import app.di.ComponentFactory
import app.factory.store.RepositoryFactory
import app.handler.IntentHandler
import com.facebook.A_2
import com.facebook.M_2
import com.google.firebase.f_2
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.analytics.model.GeneralEvent
import com.evsario.data.db.RoomDB
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class App : BaseOdpApplication(), androidx.lifecycle.v, androidx.work.c_2.c_3 {

    @Inject
    lateinit var workerFactory: androidx.hilt.work.a_2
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
     * Uses the injected workerFactory, so this must not be called before field injection has run.
     */
    override fun a(): androidx.work.c_2 =
        androidx.work.c_2.a_2().v(workerFactory).a()

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped before the superclass stores it, so later lookups through
        // this application use the wrapped context.
        super.attachBaseContext(
            RepositoryFactory()
                .createRepository(ComponentFactory().create(base))
                .wrapContext(base)
        )
    }

    // Tracks the app moving to the foreground and background
    override fun g(source: y_2, event: r_2.a_2) {
        // Only start and stop produce events; every other lifecycle event is ignored.
        when(event) {
            r_2.a_2.ON_START -> sendForegroundEvent()
            r_2.a_2.ON_STOP -> sendBackgroundEvent()
            else -> {/* Do nothing */}
        }
    }

    override fun onCreate() {
        // Hilt injects the lateinit fields here; touching analytics or dynamicLinksManager before
        // this call would throw.
        super.onCreate()
        RoomDB.init(this)

        O_2.i.run {
            a()
                .L().a(this@App)
        }

        DataComponent.init(this)

        f_2.q(this)
        A_2.W(true)
        A_2.k()
        A_2.X(true)
        A_2.Y(false)
        A_2.j(M_2.APP_EVENTS)
        dynamicLinksManager.reset()
        com.facebook.appevents.o_2.b.f(this).run {
            b("fb_product_applink_android_app_name")
            b("fb_product_applink_android_package")
            b("fb_content_id")
        }

        PlatformHooks.onAppReady()

        analytics.trackEvent(GeneralEvent.Start(this))

        val config = ClarityConfig("YOUR_CLARITY_PROJECT_ID")
        Clarity.initialize(applicationContext, config)
        O_2.i.run {
            a()
                .L().a(this@App)
        }
    }

}
