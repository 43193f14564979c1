/*
 * Exercises the WorkManager jobs the app starts after sign-in. Each test runs against its own
 * BackendServer, whose JSON state for the first account it edits directly. signIn drives
 * SetupActivity with this server's host written to prefs and returns the next activity launched.
 * works reads the history of a unique work name, so a test can tell a new run from earlier ones by
 * id. The tests cover offers synced after a pull on linked accounts, an account refresh that waits
 * for the network before saving the new plan, and Google Fit steps uploaded to the programme.
 */
package com.evsario.jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.codes.PrefsFeatureGate
import app.prefs.PreferencesImpl
import backend.BackendServer
import com.evsario.account.FreeAccountFragment
import com.evsario.data.model.AccountData
import com.evsario.data.model.SpecialOffer
import com.evsario.services.MainScreens.pull
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import ge.beeline.odp.R
import ge.beeline.odp.Start
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The account's background jobs as the app starts them after a sign-in, against this test's own stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = BackendServer.start()
    /**
     * A live reference into the server's state: edits to this object are what the server answers
     * with afterwards.
     */
    private val account = backend.state().data().getAsJsonArray("accounts")[0].asJsonObject

    @After
    fun tearDown() {
        backend.stop()
        // Clears the feature-gate prefs so that gates set during one test do not carry into the
        // next.
        PrefsFeatureGate(PreferencesImpl(app)).clear()
    }

    /** Start.signInToMain's steps against this test's server, whose state the test changes. */
    private fun signIn(): Activity {
        // Points the app at this test's server and sets English, so that menu texts such as Linked
        // accounts match.
        Start.putPrefs(app, "KEY_URL_HOST:" + backend.hostUrl() + ",preferences_selected_language_key:en")
        Start.device(app)
        val setup = Start.launch(Intent().setClassName(app, "com.evsario.authorization.SetupActivity"))
        Start.awaitView(setup, R.id.icon_one).performClick()
        (Start.awaitView(setup, R.id.phoneNumber) as TextView).text = "555123456"
        (Start.awaitView(setup, R.id.password) as TextView).text = "1111"
        Start.awaitView(setup, R.id.confirmButton).performClick()
        // Waits up to 60 s for the activity that sign-in starts; the !! fails the test if none
        // appears.
        return Start.launch(Start.awaitNextActivity(60_000)!!)
    }

    /**
     * get() blocks on the future and returns every run recorded under that unique name, finished
     * ones included.
     */
    private fun works(name: String): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

    @Test
    fun openingTheLinkedAccountsSyncsTheOffersTheServerHasLeftForTheNumber() {
        val main = signIn()
        // OF1 is added after sign-in, so the sync that ran during sign-in could not have seen it.
        account.add("acceptedOffers", JsonArray().apply { add(JsonPrimitive("OF1")) })

        Start.awaitView(main, R.id.menuButton).performClick()
        val menu = Start.awaitView(main, R.id.recyclerViewNavigationItems) as RecyclerView
        var entry: View = Start.await("Linked accounts") { texts(menu).firstOrNull { it.text.toString() == "Linked accounts" } }!!
        // Walks up from the label to its first clickable ancestor, because the row rather than the
        // text handles the click.
        while (!entry.isClickable) entry = entry.parent as View
        entry.performClick()
        val accounts = Start.launch(Start.awaitNextActivity(15_000)!!) as FragmentActivity
        val host = accounts.supportFragmentManager.findFragmentById(R.id.accounts_nav_host)!!
        // The FreeAccountFragment sits in the child manager of the nav host's primary fragment,
        // two levels down.
        val linked = Start.await("linked numbers") { host.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.filterIsInstance<FreeAccountFragment>()?.firstOrNull()?.view }!!
        // the sign-in synced them before the server's change: a sync after the pull is awaited
        val before = works(SyncOffersJob.ID).map { it.id }
        pull(linked.findViewById(R.id.refreshLayout))

        // Only a run whose id was not in before counts, so the sign-in's earlier sync cannot
        // satisfy the wait.
        Start.await("offers synced") { works(SyncOffersJob.ID).any { it.id !in before && it.state == WorkInfo.State.SUCCEEDED } }
        val stored = SpecialOffer.getSpecialOffers(PreferencesImpl(app))
        assertEquals(listOf("Ring tune free for a week"), stored.map { it.title })
    }

    @Test
    fun theAccountRefreshWaitsForTheNetworkThenSavesWhatTheServerHasThen() {
        val main = signIn()
        val accountJob = UpdateLKInfoJob::class.java.name
        // Sign-in's own runs must finish first, so the run that the pull starts is the only new
        // id.
        Start.await("account jobs done") { works(accountJob).all { it.state.isFinished } }
        val before = works(accountJob).map { it.id }

        // The device is taken offline before the pull, so the new run is expected to stay ENQUEUED
        // rather than run.
        network(false)
        pull(Start.awaitView(main, R.id.swipe_refresh_layout))
        val waiting = Start.await("account job waiting") { works(accountJob).firstOrNull { it.id !in before && it.state == WorkInfo.State.ENQUEUED } }!!
        // the server's state changes while the device is offline
        account.addProperty("pricePlan", "PP_MAX")
        // While the run waits, the stored data still carries the plan from before the server's
        // change.
        assertEquals("Basic", AccountData.getStored()!!.currentPricePlan!!.name)

        network(true)
        // The same run id that was waiting must succeed once the network is back.
        Start.await("account job done") { works(accountJob).any { it.id == waiting.id && it.state == WorkInfo.State.SUCCEEDED } }
        assertEquals("Max", AccountData.getStored()!!.currentPricePlan!!.name)
        Start.await("plan in the toolbar") { main.findViewById<TextView>(R.id.toolbarTitle).text.toString() == "Max" }
    }

    @Test
    fun theStepsOfTheDeviceGoUpToTheProgrammeAndTheAccountDataShowsThemAccepted() {
        // the server: the number has the steps programme's service (the seed's, feature 97 on) and takes part in it
        account.getAsJsonArray("services").add("SRV_STEPS")
        // An empty gbs array, which the upload is expected to fill.
        account.add("gbs", JsonArray())
        val day = 86_400_000L
        // Local midnight today, with hours, minutes, seconds and milliseconds all zeroed.
        val midnight = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        // The start date is three days before today, midnight minus 3 × 86,400,000 ms, so
        // yesterday falls inside the programme.
        account.addProperty("gbsStartDate", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(midnight - 3 * day)))
        // the device: Health Connect, a Google account with fitness access signed in to the app, and the steps Google Fit recorded yesterday
        shadowOf(app).setSystemService("healthconnect", Any())
        val google = GoogleSignInAccount.zaa("1", null, "nino@example.org", null, null, null, null, Long.MAX_VALUE / 2000, "1",
            setOf(Scope("https://www.googleapis.com/auth/fitness.activity.read")))
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(google, GoogleSignInOptions.DEFAULT_SIGN_IN)
        val source = DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA).build()
        Fitness.getHistoryClient(app, google).insertData(DataSet.builder(source)
            .add(DataPoint.builder(source).setField(Field.FIELD_STEPS, 12_000).setTimeInterval(midnight - day + 36_000_000, midnight - day + 39_600_000, TimeUnit.MILLISECONDS).build())
            .build())

        signIn()

        val yesterday = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(midnight - day))
        // Polls the server's gbs array until the upload has landed in it.
        val uploaded = Start.await("steps on the server") { account.getAsJsonArray("gbs").takeIf { it.size() > 0 } }!!
        assertEquals(JsonParser.parseString("[{date: '$yesterday', step: 12000}]"), uploaded)
        // The account data holds the accepted date with a midnight time part, which is yesterday
        // followed by T00:00:00.
        Start.await("accepted steps in the account data") { AccountData.getStored()?.gbs?.lastStepsAcceptedDate == yesterday + "T00:00:00" }
    }

    /** The device loses or regains its network: the connectivity state changes and its callbacks are told. */
    private fun network(up: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork
        // When up is false, the capabilities get nothing added, so the network reports no
        // internet.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (up) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        // toList copies the callbacks, so a callback that unregisters while it is being told does
        // not disturb the loop.
        for (callback in shadowOf(connectivity).networkCallbacks.toList()) {
            // Going up sends onAvailable before the capability change; going down sends onLost
            // after it.
            if (up) callback.onAvailable(network!!)
            callback.onCapabilitiesChanged(network!!, capabilities)
            if (!up) callback.onLost(network)
        }
    }

    /**
     * Gathers shown TextViews depth-first into a single list; each ViewGroup is descended into,
     * and isShown excludes views under a hidden ancestor.
     */
    private fun texts(view: View, into: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (view is TextView && view.isShown) into.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }
}
