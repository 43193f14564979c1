/*
 * Starts ANR reporting once per process. On the first initialize it may upload saved reports, then
 * it starts the periodic detector. sendReports loads the stored report files, keeps the valid
 * ones, sorts them and posts up to five under anr_reports. The upload callback clears exactly
 * those sent reports, and only when b() is null and success is true.
 */
package app.anr

import app.instrument.InstrumentReport
import app.instrument.InstrumentUtils
import com.facebook.A_2
import com.facebook.J_2
import com.facebook.internal.Q_2
import com.facebook.internal.instrument.crashshield.a_2
import org.json.JSONArray
import org.json.JSONException
import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportManager {
    /**
     * getAndSet flips this flag, so the upload and AnrDetector.start run only on the first call,
     * even when several threads call at once.
     */
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (a_2.d(AnrReportManager::class.java)) return
        try {
            if (!initialized.getAndSet(true)) {
                if (A_2.q()) {
                    sendReports()
                }
                AnrDetector.start()
            }
        } catch (e: Throwable) {
            a_2.b(e, AnrReportManager::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (a_2.d(AnrReportManager::class.java)) return
        try {
            if (Q_2.a0()) {
                return
            }
            val reportFiles: Array<File> = InstrumentUtils.listAnrReportFiles()
            val allReports: MutableList<InstrumentReport> =
                ArrayList(reportFiles.size)
            for (file in reportFiles) {
                allReports.add(InstrumentReport.Builder.load(file))
            }
            val validReports: MutableList<InstrumentReport> = ArrayList()
            for (report in allReports) {
                if (report.isValid()) {
                    validReports.add(report)
                }
            }
            // Sorting in place matters here. handleUploadResponse receives this same list and
            // clears its first five, which are exactly the ones put into reportsArray below.
            validReports.sortWith { o1, o2 -> compareReports(o1, o2) }
            // At most five reports are sent at once
            val reportsArray = JSONArray()
            // For example, eight valid reports send indices 0 to 4. The other three stay on disk
            // for a later call.
            for (i in 0 until Math.min(
                validReports.size,
                5
            )) {
                reportsArray.put(validReports[i])
            }
            InstrumentUtils.sendReports(
                "anr_reports",
                reportsArray
            ) { response -> handleUploadResponse(validReports, response) }
        } catch (e: Throwable) {
            a_2.b(e, AnrReportManager::class.java)
        }
    }

    private fun compareReports(o1: InstrumentReport, o2: InstrumentReport): Int {
        if (a_2.d(AnrReportManager::class.java)) return 0
        try {
            return o1.compareTo(o2)
        } catch (e: Throwable) {
            a_2.b(e, AnrReportManager::class.java)
        }
        return 0
    }

    private fun handleUploadResponse(
        validReports: List<InstrumentReport>,
        response: J_2
    ) {
        if (a_2.d(AnrReportManager::class.java)) return
        try {
            // When b() is non-null, nothing is cleared and the reports remain for a later upload.
            if (response.b() != null) {
                return
            }
            val result = response.d()
            // A missing or non-boolean success key throws JSONException. The catch swallows it, so
            // the reports are kept in that case too.
            if (result != null && result.getBoolean("success")) {
                for (report in validReports.take(5)) {
                    report.clear()
                }
            }
        } catch (e: JSONException) {
        } catch (e: Throwable) {
            a_2.b(e, AnrReportManager::class.java)
        }
    }
}
