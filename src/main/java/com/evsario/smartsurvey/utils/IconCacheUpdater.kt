/*
 * Refreshes the locally cached survey icons in the background. launchRefresh starts an IO
 * coroutine that runs downloadIcons through retryWithBackoff and logs any exception that escapes.
 * downloadIcons asks SurveyApi for icons since a stored date and parses a little-endian binary
 * response. It writes each icon to a private file named icon.<surveyId>.<imageId> and then stores
 * today's date in SurveyPrefs.iconsDate.
 */
package com.evsario.smartsurvey.utils

import android.content.Context
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FilenameFilter
import java.io.InputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network2.SurveyApi
import logging.AppLogger
import session.SessionStore
import session.SurveyPrefs

object IconCacheUpdater {

    private fun downloadIcons(context: Context) {
        // When filesDir holds no file whose name starts with "icon", the stored date is cleared,
        // so the request below falls back to today's date.
        val files = context.filesDir.listFiles(FilenameFilter { dir, name -> isIconFile(dir, name) })
        if (files?.size == 0) {
            SurveyPrefs.iconsDate = null
        }
        val fmt: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val iconsDate = SurveyPrefs.iconsDate ?: fmt.format(Date())
        val api = SurveyApi(SessionStore.email ?: "")
        val conn = api.fetchIcons(densityFolder, iconsDate)
        AppLogger.log(conn.toString())
        val inp = DataInputStream(BufferedInputStream(conn.inputStream as InputStream))
        val contentLength = conn.contentLength
        try {
            // A response with no positive content length skips parsing, but the date is still
            // stored after the finally block.
            if (contentLength > 0) {
                var size: Int
                val buf = ByteArray(4)
                inp.readFully(buf)
                val n = buf.readLittleEndianInt()
                AppLogger.log("icons count = $n")
                // Each entry: three 4-byte ints (name parts and data size), then the icon bytes
                for (i in 0 until n) {
                    inp.readFully(buf)
                    val surveyId = buf.readLittleEndianInt()
                    inp.readFully(buf)
                    val imageId = buf.readLittleEndianInt()
                    inp.readFully(buf)
                    size = buf.readLittleEndianInt()
                    // One icon must be smaller than the whole response; otherwise the exception
                    // reaches the retry wrapper in launchRefresh.
                    if (size >= contentLength) {
                        throw Exception("size >= contentLength")
                    }
                    if (size < 0 || surveyId < 0 || imageId < 0) {
                        // This return skips updating the stored date.
                        return
                    }
                    // For surveyId 7 and imageId 500 this gives icon.7.500, the name
                    // QuestionViewBase.loadIconFromFile opens for id 7.
                    val fileName = "icon.$surveyId.$imageId"
                    AppLogger.log(fileName)
                    val fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)
                    try {
                        val content = ByteArray(size)
                        inp.readFully(content)
                        fos.write(content)
                    } finally {
                        fos.close()
                    }
                }
            }
        } finally {
            // Closing in finally releases the stream even when a read throws or the negative-value
            // return is taken.
            inp.close()
        }
        SurveyPrefs.iconsDate = fmt.format(Date())
    }

    /**
     * Matches on the name prefix only; a null name counts as no match.
     */
    private fun isIconFile(dir: File?, name: String?): Boolean {
        return name?.startsWith("icon") ?: false
    }


    fun launchRefresh(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                retryWithBackoff(20) { downloadIcons(context) }
            } catch (e: Exception) {
                AppLogger.error(e)
            }
        }
    }

}
