/*
 * Android helpers with no state of their own: density lookups from system display metrics,
 * ContentResolver name and size queries, SessionStore-based timestamps and survey lookup,
 * background icon loading, IOException retries with growing delays, view visibility helpers and
 * little-endian int decoding.
 */
package com.evsario.smartsurvey.utils

import android.content.ContentResolver
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import com.evsario.smartsurvey.model.Survey
import com.evsario.smartsurvey.model.SurveyType
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import session.SessionStore

fun getDensityFolder(): String {
    val displayMetrics = Resources.getSystem().displayMetrics
    // Only medium, high and xhigh get their own folder; every other density, low and xxhigh
    // included, falls to a_tvdpi.
    return when (displayMetrics.densityDpi) {
        DisplayMetrics.DENSITY_MEDIUM -> "a_mdpi"
        DisplayMetrics.DENSITY_HIGH -> "a_hdpi"
        DisplayMetrics.DENSITY_XHIGH -> "a_xdpi"
        else -> {
            "a_tvdpi"
        }
    }
}

/**
 * Scales by densityDpi over 160, then truncates: 10 dp at 240 dpi is 10 × 1.5 = 15 px, while 3 dp
 * gives 4.5, truncated to 4.
 */
fun dpToPx(dp: Int): Int =
    (dp * (Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())).toInt()


fun ContentResolver.getDisplayName(
    uri: Uri,
): String? = queryCursor(uri)?.use { cursor ->
    if (!cursor.moveToFirst()) return@use null
    // getColumnIndex gives -1 when the provider lacks the column, and use closes the cursor on
    // every path.
    val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
    if (columnIndex < 0) {
        null
    } else {
        cursor.getString(columnIndex).also {
            AppLogger.debug("Display Name: $it")
        }
    }
}

fun ContentResolver.getFileSize(
    uri: Uri,
): Long? = queryCursor(uri)?.use { cursor ->
    if (!cursor.moveToFirst()) return@use null
    val columnIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
    if (columnIndex < 0) {
        null
    } else {
        cursor.getLong(columnIndex).also {
            AppLogger.debug("Size: $it")
        }
    }
}

private fun ContentResolver.queryCursor(uri: Uri): Cursor? = query(uri, null, null, null, null)


/**
 * Vrátí aktuální datum a čas ve formátu "yyyy-MM-dd HH:mm:ss" podle jazyka relace.
 */
fun getCurrentTimestamp(): String {
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale(SessionStore.language))
    return formatter.format(System.currentTimeMillis())
}

fun findSurveyByType(surveyType: SurveyType): Survey? {
    return SessionStore.icons.find { survey ->
        survey.surveyType == surveyType
    }
}

fun ImageView.loadImageInto(id: Long, size: Int) {
    // The new scope is not tied to the view, so the load continues if the view goes away; the
    // drawable is applied on Main.
    CoroutineScope(Dispatchers.IO).launch {
        val drawable = QuestionViewBase(this@loadImageInto.context).loadIcon(id, size)
        withContext(Dispatchers.Main) { this@loadImageInto.setImageDrawable(drawable) }
    }
}

suspend fun <T> retryWithBackoff(
    maxAttempts: Int = Int.MAX_VALUE,
    initialDelay: Long = 100,
    maxDelay: Long = 1000,
    factor: Double = 2.0,
    block: suspend () -> T
): T {
    var currentDelay = initialDelay
    // Makes maxAttempts - 1 tries that catch only IOException, with default waits of 100, 200,
    // 400, 800, then 1000 ms. The final try's exception reaches the caller, and a maxAttempts of 1
    // or less makes that the only try.
    repeat(maxAttempts - 1) {
        try {
            return block()
        } catch (e: IOException) {
            AppLogger.error(e)
        }
        kotlinx.coroutines.delay(currentDelay)
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
    }
    return block() // poslední pokus, výjimka v případě chyby
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.fadeIn() {
    alpha = 0f
    animate().alpha(1f).start()
    show()
}

/**
 * Reads the first four bytes; a shorter array throws BufferUnderflowException.
 */
fun ByteArray.readLittleEndianInt(): Int {
    return ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).int
}
