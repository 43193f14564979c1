/*
 * A background worker that downloads icon images as one binary response and saves each one as a
 * private app file. It does nothing when the icons feature is not allowed. When no icon files
 * remain, it removes the stored last-update date before sending the request. It then parses the
 * count-prefixed stream and writes each icon. After a full parse it stores today's date. Network
 * exceptions and short or oversized data ask WorkManager to retry, and the response body is closed
 * on every path.
 */
package com.evsario.jobs

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.evsario.net.ODPService
import app.codes.CodeFilter
import app.codes.ServiceCode
import app.log.AppLog
import okhttp3.ResponseBody
import evsario.com.odp_utils.ParseUtils
import app.prefs.Preferences
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DownloadIconsJob(
    context: Context,
    workerParams: WorkerParameters,
    private val odpService: ODPService,
    private val prefs: Preferences,
    private val featuresAccess: CodeFilter
) :
    CoroutineWorker(context, workerParams) {

    /**
     * Keeps only files whose name contains "icon"; saved icons are named icon.section.code, so
     * they match. A null name is rejected.
     */
    private fun acceptIconFile(path: File, name: String?): Boolean {

        return name?.contains("icon") == true
    }

    private fun getAppContext(): Context {
        return applicationContext
    }

    override suspend fun doWork(): Result {

        if (!featuresAccess.isAllowed(ServiceCode.GET_ICONS)) {
            return Result.success()
        }

        val appContext = getAppContext()

        val files = appContext.filesDir.listFiles(::acceptIconFile)
        // A null listing leaves the date untouched. Only an empty listing removes it.
        if (files != null && files.isEmpty()) {
            prefs.remove("KEY_LAST_ICONS_UPDATE_DATE")
        }

        // Locale.US keeps the formatted digits fixed whatever the device locale is.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        val lastUpdate = prefs.getStringOrEmpty("KEY_LAST_ICONS_UPDATE_DATE")

        var result: ResponseBody? = null
        return try {

            result = odpService
                .getIcons(prefs.appId2, getDensityFolderName(), prefs.selectedLanguage2, lastUpdate)
                .execute()
                .body()

            // A missing body becomes an empty stream with a content length of 0. An unknown length
            // of -1 is treated the same way. Both skip parsing, so the date is still stored and
            // the job succeeds.
            val dataStream = DataInputStream(BufferedInputStream((result?.byteStream()
                ?: ByteArrayInputStream(ByteArray(0)))))

            val contentLength = result?.contentLength() ?: 0L
            if (contentLength > 0) {

                // icon count, then per icon its section, code and size followed by the image bytes
                val buffer = ByteArray(4)
                dataStream.readFully(buffer)
                val iconsCount = ParseUtils.bytesToInt(buffer)
                AppLog.debug("icons count = $iconsCount")

                for (i in 0 until iconsCount) {

                    dataStream.readFully(buffer)
                    val section = ParseUtils.bytesToInt(buffer)
                    dataStream.readFully(buffer)
                    val code = ParseUtils.bytesToInt(buffer)
                    dataStream.readFully(buffer)
                    val size = ParseUtils.bytesToInt(buffer)

                    // A size at least as large as the whole response cannot fit, so the work is
                    // retried. For example, a 500-byte response that announces a 500-byte icon
                    // retries.
                    if (size >= contentLength) {
                        return Result.retry()
                    }

                    // Negative fields end the job as a success. This icon and any later ones are
                    // not written, and the update date is not stored. Icons already written stay
                    // on disk.
                    if (section < 0 || code < 0 || size < 0) {
                        return Result.success()
                    }

                    // MODE_PRIVATE replaces any existing file with the same section and code.
                    val os = appContext.openFileOutput(
                        "icon.${section}.$code",
                        Context.MODE_PRIVATE
                    )
                    try {
                        val iconBytes = ByteArray(size)
                        dataStream.readFully(iconBytes)
                        os.write(iconBytes)
                    } finally {
                        // If readFully hits the end of the stream, the new file is left empty. The
                        // stream is still closed here, and the EOFException reaches the outer
                        // catch, which retries.
                        ParseUtils.closeQuietly(os)
                    }
                }
            }

            // Reached only after every announced icon has been written, or when there was nothing
            // to parse.
            prefs.putString("KEY_LAST_ICONS_UPDATE_DATE", dateFormat.format(Date()))

            Result.success()

        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()

        } finally {
            ParseUtils.closeQuietly(result)
        }
    }

    private fun getDensityFolderName(): String {

        // Reads the whole screen's density from the system resources. Any density other than the
        // three listed, including xxhdpi and higher, falls back to the a_tvdpi folder.
        val displayMetrics = Resources.getSystem().displayMetrics

        return when (displayMetrics.densityDpi) {

            DisplayMetrics.DENSITY_MEDIUM -> "a_mdpi"
            DisplayMetrics.DENSITY_HIGH -> "a_hdpi"
            DisplayMetrics.DENSITY_XHIGH -> "a_xdpi"

            else -> "a_tvdpi"
        }
    }
}
