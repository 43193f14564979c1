/*
 * Inflates the report result layout under the app theme, binds it, hands its filter section a
 * filter and checks that copyFilters reads back an equal one. The custom application answers
 * Hilt's component lookup with a graph whose configDao keeps nothing. So the one configuration
 * value the test provides is the entry it seeds in ClientConfigStore.ConfigCache before inflating.
 * That entry is cleared after each test.
 */
package com.evsario.report.result

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.evsario.data.db.dao.ClientConfigStore
import com.evsario.data.db.tables.ClientConfiguration
import com.evsario.report.ReportFilterLayout
import com.evsario.report.ReportLayouts
import com.evsario.report.databinding.FragmentReportResultBinding
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import ge.beeline.odp.R
import holders.StorageHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The report result screen's view: it binds whole, and the filter it is handed shows in its filter section. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReportResultLayoutTest.ConfigApp::class)
class ReportResultLayoutTest {

    /** An app whose component hands the period picker an empty config store. */
    class ConfigApp : Application(), GeneratedComponentManager<Any> {
        /**
         * The graph object is both a StorageHolder and a GeneratedComponent, so a cast of
         * generatedComponent's result to either type finds it.
         */
        private val graph = object : StorageHolder, GeneratedComponent {
            override fun configDao() = object : ClientConfigStore {
                override fun deleteByKey(key: String) = Unit
                override fun insertConfiguration(configuration: ClientConfiguration) = 0L
                // Every key loads as null and inserts report 0, so nothing written during the test
                // is kept by the store.
                override fun loadConfiguration(key: String): ClientConfiguration? = null
            }
        }

        override fun generatedComponent(): Any = graph
    }

    /**
     * The cache is static and shared by the process, so clearing it keeps the seeded period entry
     * out of later tests.
     */
    @After
    fun tearDown() = ClientConfigStore.ConfigCache.cache.clear()

    @Test
    fun filterHandedToTheScreenIsShownAndReadBack() {
        // Seeded before the layout is inflated, so the value is already present whenever the views
        // look it up.
        ClientConfigStore.ConfigCache.cache["DETALIZATION_PERIOD_DAY_OFFLINE"] =
            ClientConfiguration(0L, "DETALIZATION_PERIOD_DAY_OFFLINE", "31", 0L)
        // The wrapper supplies R.style.AppTheme's attributes, which the bare application context
        // would not carry into inflation.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(ReportLayouts.fragmentReportResult, null)
        val binding = FragmentReportResultBinding.bind(root)
        val filter = ReportFilterLayout.ReportFilter(calls = false, hideFree = false)
        // Moving startDate six days back makes the round trip carry a changed date as well as the
        // two flags.
        filter.startDate.add(java.util.Calendar.DAY_OF_MONTH, -6)

        binding.filterSection.reportFilterLayout.setFilters(filter)

        val shown = binding.filterSection.reportFilterLayout.copyFilters()
        // assertEquals compares through ReportFilter's equals, so a field lost on its way through
        // the view fails here.
        assertEquals(filter, shown)
    }
}
