/*
 * Appends timestamped lines to a text file in the app's files directory and reads them back for
 * upload. Each logMessage call launches a coroutine. It formats the time, then trims and appends
 * under a mutex on the IO dispatcher, so concurrent calls do not interleave their writes.
 */
package com.evsario.app_logs

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FileAppLogger(context: Context) : AppLogger {

    private val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss a", Locale.US)

    private val logMutex = Mutex()

    private val logFile by lazy { File(context.filesDir, "cellfie_logs.txt") }

    override fun logMessage(message: String) {
        GlobalScope.launch {
            // SimpleDateFormat keeps internal state, so the shared instance is used under a lock.
            val time = synchronized(dateFormat) { dateFormat.format(Calendar.getInstance().time) }
            logMutex.withLock { withContext(Dispatchers.IO) {
                try {
                    val file = ensureLogFile()
                    val lines = file.readLines()
                    // Trim the log to its last 99 non-blank lines before appending
                    if (lines.size > 99) {
                        // For example, with 100 stored lines the file becomes the last 99 plus the
                        // new entry, so it holds 100 again.
                        clearLogs()
                        val last100Lines = lines.takeLast(99).filterNot { it.isBlank() }
                        file.writeText(last100Lines.joinToString(System.lineSeparator()))
                        // The trailing separator makes the next appended entry start on its own
                        // line.
                        file.appendText(System.lineSeparator())
                    }
                    file.appendText("$time: $message${System.lineSeparator()}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } }
        }
    }

    /**
     * Returns the stored lines, or an empty list if there are none; the file is neither sent nor
     * cleared here.
     */
    override suspend fun uploadLogs(): List<String> {
        return withContext(Dispatchers.IO) {
            if (ensureLogFile().exists()) {
                val lines = ensureLogFile().readLines()
                if (lines.isNotEmpty()) return@withContext lines
            }
            return@withContext emptyList()
        }
    }

    /**
     * Creation errors are printed and swallowed, so the File is returned whether or not it exists.
     */
    private fun ensureLogFile(): File {
        try {
            if (!logFile.exists()) {
                logFile.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return logFile
    }

    suspend fun clearLogs() {
        withContext(Dispatchers.IO) {
            try {
                // setLength(0) empties the file in place.
                RandomAccessFile(ensureLogFile(), "rw").use { randomAccessFile ->
                    randomAccessFile.setLength(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object

}
