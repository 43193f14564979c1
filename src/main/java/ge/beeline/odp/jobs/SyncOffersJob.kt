/*
 * Downloads the list of special offers in the background and caches it in app preferences. A
 * caller runs schedule, which queues one unique request that waits for a network connection and
 * for the battery not to be low. doWork then fetches the offers on the IO dispatcher, using the
 * stored app id, language and credentials. It saves them and appends a timestamped count to
 * SyncLog. The service field is injected in init, so it is set before doWork can use it.
 */
package ge.beeline.odp.jobs

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.evsario.data.model.SpecialOffer
import com.evsario.net.ODPService
import ff.SyncLog
import ge.beeline.odp.App
import kc.ParamsBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ph.AppPrefs
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject

class SyncOffersJob(context:Context,workerParams: WorkerParameters): CoroutineWorker(context, workerParams) {
    @Inject
    lateinit var odpService : ODPService

    init {
        App.component().inject(this)
    }

    companion object {
        fun schedule(context : Context) {
            val request = OneTimeWorkRequest.Builder(SyncOffersJob::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build()
                )
                .build()

            // The class name is the unique key and the policy is REPLACE, so each new schedule
            // call cancels any pending or running sync and keeps only the newest request.
            WorkManager.getInstance(context.applicationContext).beginUniqueWork(
                SyncOffersJob::class.java.name,
                ExistingWorkPolicy.REPLACE,
                request
            ).enqueue()
        }
    }

    private suspend fun getSpecialOffers() : SpecialOffer.SpecialOffers {
        return withContext(Dispatchers.IO) {
            // The credential parameters are passed as a single string built by ParamsBuilder's
            // toString.
            odpService.getSpecialOffers(AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), getAuthParams().toString())
        }
    }

    private suspend fun saveOffers(credit : SpecialOffer.SpecialOffers) {
        withContext(Dispatchers.IO) {
            AppPrefs.putObject("SPECIAL_OFFERS", credit)
            val c = Calendar.getInstance()
            // HH is the 24-hour field but the pattern also has an am/pm marker, so 14:05 prints as
            // "14:05:00 PM".
            val df = SimpleDateFormat("dd-MM-yyyy HH:mm:ss a")
            val str = df.format(c.time)

            // append a timestamped entry to the stored sync log
            val list = SyncLog(applicationContext).get()
            list.addAll(listOf(str + ": SyncOffersJob count: " + credit.size))
            SyncLog(applicationContext).set(list)
        }
    }

    private fun getAuthParams() = ParamsBuilder.create()
        .add("u", AppPrefs.getUsername())
        .add("p", AppPrefs.getPassword())
        .add("reg", AppPrefs.getRegion())
        .add("ctn", AppPrefs.getCtn())

    /**
     * Success is returned only when both steps finish; an exception from the fetch or the save
     * leaves doWork without returning a result.
     */
    override suspend fun doWork(): Result {
        val offers = getSpecialOffers()
        saveOffers(offers)
        return Result.success()
    }
}
