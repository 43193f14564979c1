/*
 * Wiring functions that assemble the health data source selector and hand out the repository and
 * uploader implementations under their interface types.
 */
package app.injection

import app.prefs.Preferences
import com.evsario.gbs.data.source.DefaultDataSourceSelector
import com.evsario.gbs.data.source.GoogleFitDataSource
import com.evsario.gbs.data.source.HealthConnectSource
import com.evsario.gbs.data.source.HealthSource
import com.evsario.gbs.data.source.HealthSourceProvider
import gbs.GbsStepsUploader
import app.repository.AccountRepository
import app.repository.AccountRepositoryImpl
import app.repository.GbsStepsUploaderImpl

class DataSourceModule {

    fun provideDataSource(
        googleFitDataSource: GoogleFitDataSource,
        healthConnectDataSource: HealthConnectSource,
        prefs: Preferences
    ): HealthSourceProvider {
        // Health Connect is listed before Google Fit; setOf keeps insertion order, so anything
        // iterating the set sees them in that order.
        return DefaultDataSourceSelector(setOf<HealthSource>(healthConnectDataSource, googleFitDataSource),prefs)
    }

    /**
     * Returns the given instance unchanged and only widens its type.
     */
    fun bindAccountRepository(impl: AccountRepositoryImpl):
            AccountRepository {
        return impl
    }

    fun bindStepsUploader(impl: GbsStepsUploaderImpl): GbsStepsUploader {
        return impl
    }
}
