/*
 * Polls the activity manager every 500 ms on one background thread for processes in an error
 * state. When this app's own process is marked not responding, it saves a report. start schedules
 * runCheck, which fetches the ActivityManager and passes it to reportErrorStates.
 * reportErrorStates keeps the last saved main-thread stack trace in lastThreadName, so a hang that
 * lasts across several polls is saved only once.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.instrument.InstrumentReport
import app.instrument.InstrumentUtils
import com.facebook.A_2
import com.facebook.internal.instrument.crashshield.a_2
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrDetector {
    /**
     * Compared against each error entry's uid, so entries from other apps' processes are ignored.
     */
    private val uid = Process.myUid()
    private val scheduler: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor()
    /**
     * Starts empty, so any non-empty first trace differs from it and can be saved.
     */
    private var lastThreadName: String? = ""
    private val checkRunnable =
        Runnable { runCheck() }

    private fun runCheck() {
        if (a_2.d(AnrDetector::class.java)) return
        try {
            val am =
                A_2.m().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            reportErrorStates(am)
        } catch (e: Exception) {
            // ignore
        } catch (e: Throwable) {
            a_2.b(e, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (a_2.d(AnrDetector::class.java)) return
        try {
            // A zero initial delay runs the first check at once. With a fixed delay, each run
            // starts 500 ms after the previous one ends, so checks from this task never overlap.
            // Each call adds another periodic task.
            scheduler.scheduleWithFixedDelay(
                checkRunnable,
                0,
                500L,
                TimeUnit.MILLISECONDS
            )
        } catch (e: Throwable) {
            a_2.b(e, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun reportErrorStates(am: ActivityManager?) {
        if (a_2.d(AnrDetector::class.java) || am == null) {
            return
        }
        try {
            val errorList = am.processesInErrorState
            if (errorList != null) {
                for (error in errorList) {
                    if (error.condition ==
                        ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                        error.uid == uid
                    ) {
                        val mainThread = Looper.getMainLooper().thread
                        val threadName = InstrumentUtils.getStackTrace(mainThread)
                        // A repeated trace is skipped, for example the main thread still blocked
                        // in the same frames on the next poll. A trace for which
                        // isSdkRelatedThread is false is also skipped.
                        if (threadName == lastThreadName ||
                            !InstrumentUtils.isSdkRelatedThread(mainThread)
                        ) {
                            continue
                        }
                        lastThreadName = threadName
                        InstrumentReport.Builder.build(error.shortMsg, threadName).save()
                    }
                }
            }
        } catch (e: Throwable) {
            a_2.b(e, AnrDetector::class.java)
        }
    }
}
