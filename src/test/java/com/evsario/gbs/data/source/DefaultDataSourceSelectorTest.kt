/*
 * Checks DefaultDataSourceSelector with two in-memory Source fakes whose availability,
 * installation and permission flags the tests flip between calls to getSource. setUp stores a
 * number under KEY_HE_MSISDN and then builds the selector over both sources with those prefs. The
 * first test walks through the default pick, select, a chosen source that stops working, and
 * reset; the second turns off permissions for both sources.
 */
package com.evsario.gbs.data.source

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.prefs.Preferences
import app.prefs.PreferencesImpl
import com.evsario.jobs.ProcessUpdateJobTest
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import usage.detail.StepData

/**
 * Which step source the step-count screens read: the one the user chose for this number while it
 * works, else Google Fit when signed in, else the first source that works; none without
 * permissions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class DefaultDataSourceSelectorTest {

    /**
     * A fake HealthSource in which only the three flags vary; every other member returns a fixed
     * neutral value, so getSource's decision rests on isAvailable, isInstalled and hasPermissions
     * alone.
     */
    private class Source(
        override val sourceType: HealthSourceType,
        override val version: Int,
        var available: Boolean = true,
        var installed: Boolean = true,
        var permitted: Boolean = true,
    ) : HealthSource {
        override fun isAvailable(context: Context) = available
        override fun isInstalled(context: Context) = installed
        override fun hasPermissions(context: Context) = permitted
        override fun createPermissionIntent(context: Context): Intent? = null
        override fun getProviderPackage(context: Context): String? = null
        override fun initialize(context: Context) = Unit
        override suspend fun getStepsCount(context: Context) = 0
        override suspend fun readRecords(context: Context, startMillis: Long, endMillis: Long, minSteps: Int) = emptySet<StepData>()
        override suspend fun arePermissionsGranted(context: Context) = true
        override fun isPermissionResult(context: Context, intent: Intent?) = true
        override suspend fun requestPermissions(activity: Activity, requestCode: Int) = Unit
        override fun disconnect(context: Context) = Unit
    }

    /**
     * The Robolectric application context, passed to each check that getSource makes.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var prefs: Preferences
    private val healthConnect = Source(HealthSourceType.HEALTH_CONNECT, 2)
    private val googleFit = Source(HealthSourceType.GOOGLE_FIT, 1)
    private lateinit var selector: DefaultDataSourceSelector

    @Before
    fun setUp() {
        // A new PreferencesImpl is built in setUp, once the Robolectric context exists, and is
        // shared by the selector.
        prefs = PreferencesImpl(context)
        prefs.putString("KEY_HE_MSISDN", "555123456")
        selector = DefaultDataSourceSelector(setOf(healthConnect, googleFit), prefs)
    }

    @Test
    fun chosenSourceWinsWhileItWorks() {
        // With nothing selected and both sources working, Google Fit is returned.
        assertSame(googleFit, selector.getSource(context))
        selector.select(HealthSourceType.HEALTH_CONNECT)
        assertSame(healthConnect, selector.getSource(context))

        // Once the chosen source is not available, the selector falls back to Google Fit without
        // select being called again.
        healthConnect.available = false
        assertSame(googleFit, selector.getSource(context))

        healthConnect.available = true
        // reset clears the choice; with Google Fit no longer installed, Health Connect is the
        // source that works.
        selector.reset()
        googleFit.installed = false
        assertSame(healthConnect, selector.getSource(context))
    }

    @Test
    fun noSourceWithoutPermissions() {
        healthConnect.permitted = false
        googleFit.permitted = false
        // When both permitted flags are false, getSource returns null rather than a source that
        // lacks permissions.
        assertNull(selector.getSource(context))
    }
}
