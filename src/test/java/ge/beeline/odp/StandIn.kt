package ge.beeline.odp

import android.app.Application
import android.content.ContentValues
import androidx.lifecycle.LiveData
import app.component.DataComponent
import app.crypto.CryptoManager
import app.eventbus.NavigationEventBus
import app.prefs.PreferencesImpl
import backend.BackendServer
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.analytics.model.AnalyticsEvent
import com.evsario.components.EventResult
import com.evsario.data.db.RoomDB
import com.evsario.net.ODPService
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * The stand-in server (stubs/backend) with the data layer over it, as the view-model and repository
 * tests use it (a JUnit rule): the statics reset as for the app's start, DataComponent and RoomDB set
 * up, an ODPService pointed at the stand-in, the device registered and, given a login, signed in.
 */
class StandIn(private val login: String? = "555123456", private val password: String = "1111", private val register: Boolean = true) : ExternalResource() {
    lateinit var backend: BackendServer
    lateinit var prefs: PreferencesImpl
    lateinit var crypto: CryptoManager
    lateinit var service: ODPService
    val db: RoomDB get() = RoomDB.getInstance()

    override fun before() {
        backend = BackendServer.start()
        prefs = PreferencesImpl(data())
        prefs.putString("KEY_URL_HOST", backend.hostUrl())
        crypto = CryptoManager(prefs)
        service = NetworkModule().createOdpService(crypto, emptyList<Any>(), prefs, NavigationEventBus())
        if (register) prefs.putString("preferences_app_id_key", runBlocking { service.register("device-1", "Pixel", "35", "1.0") }.app.id)
        login?.let { signIn(it, password) }
    }

    fun signIn(login: String, password: String) {
        prefs.setLogin(login)
        prefs.putString("preferences_password_key", password)
    }

    override fun after() {
        backend.stop()
        db.close()
    }

    companion object {
        /** The data layer over the test's app, with the statics the last test left reset (Start.resetStatics). */
        @JvmStatic
        fun data(): Application = RuntimeEnvironment.getApplication().also {
            Start.resetStatics()
            DataComponent.init(it)
            RoomDB.init(it)
        }

        /** A row for RoomDB.replaceAll, paired with its table: Long values go in as numbers, the rest as text. */
        fun row(table: String, vararg values: Pair<String, Any>) = ContentValues().apply {
            values.forEach { (k, v) -> if (v is Long) put(k, v) else put(k, v.toString()) }
        } to table

        /** An analytics tracker that notes only the names of the events. */
        @JvmStatic
        fun tracker(events: MutableList<String> = mutableListOf()) = object : AnalyticsTracker2 {
            override fun trackScreen(screenName: String?, screenClass: String?, code: String?, detail: String?, from: String?) {}
            override fun trackEvent(event: AnalyticsEvent) { events.add(event.eventName) }
            override fun trackTiming(timeSeconds: Float, code: String?) {}
            override fun trackError(code: String?, message: String?, fatal: String?) {}
            override fun setUserProperty(key: String?, value: String?) {}
            override fun startSession() {}
            override fun endSession() {}
            override fun flush() {}
        }

        /** Waits (Start.await) for the data's result and gives its value; a failure fails the test with its cause. */
        @JvmStatic
        fun <T> success(data: LiveData<out EventResult<T>>): T = when (val result = Start.await("result") { data.value }) {
            is EventResult.Success -> result.value
            is EventResult.Failure -> throw AssertionError(result.event.peek())
        }
    }
}
