/*
 * Sends blocking HTTP requests, each on a new HttpURLConnection. Requests run configure, then
 * connect or write the body, then checkResponse, then readResponse, which reads the full body as
 * text and disconnects. getStream instead returns the open input stream, which the caller must
 * read and close. The Basic authorization header is rebuilt from the session store on every call,
 * and upload passes it through MultipartUploader rather than configure.
 */
package app.network2

import android.util.Base64
import com.evsario.app_logs.AppLogger
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

class HttpClient {
    private fun logRequest(url: String) {
    }

    private fun configure(connection: HttpURLConnection, method: String) {
        connection.requestMethod = method
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        // Only POST opens a request body.
        connection.doOutput = method == "POST"
        connection.setRequestProperty("Accept", "application/json")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Authorization", AuthHeaderFactory.getAuthHeader())
    }

    private fun checkResponse(connection: HttpURLConnection) {
        // Any status of 303 or above throws an IOException carrying the URL, code and message;
        // lower codes go on to be read as the body.
        if (connection.responseCode >= 303) {
            val error = IOException("${connection.url} Response code: ${connection.responseCode}\n${connection.responseMessage}")
            connection.errorStream?.close()
            connection.disconnect()
            throw error
        }
    }

    private fun readResponse(connection: HttpURLConnection): String {
        val result = connection.inputStream.bufferedReader().use { it.readText() }
        connection.disconnect()
        return result
    }

    fun get(url: String): String {
        logRequest(url)
        val connection = URL(url).openConnection() as HttpURLConnection
        configure(connection, "GET")
        connection.connect()
        checkResponse(connection)
        return readResponse(connection)
    }

    fun getStream(url: String): BaseResponse {
        logRequest(url)
        val connection = URL(url).openConnection() as HttpURLConnection
        configure(connection, "GET")
        connection.connect()
        checkResponse(connection)
        // Left connected so the caller can read the stream; contentLength is -1 when the server
        // sends no length.
        return BaseResponse(connection.contentLength.toLong(), connection.inputStream)
    }

    fun post(url: String, body: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        configure(connection, "POST")
        // Headers are copied before the body is written, because HttpURLConnection refuses access
        // to request properties once connected.
        val headers: MutableList<String> = ArrayList()
        val map = connection.requestProperties
        for (k in map.keys) {
            // Credentials are kept out of the log
            if (k.equals("Authorization", ignoreCase = true)) continue
            headers.add("$k: ${ map[k]!!.joinToString()}")
        }
        val writer = BufferedWriter(OutputStreamWriter(connection.outputStream, Charsets.UTF_8))
        writer.write(body)
        writer.flush()
        AppLogger.log("======================================================")
        AppLogger.log("POST: ${connection.url}")
        for (header in headers) {
            AppLogger.log(header)
        }
        AppLogger.log("")
        for (line in body.lines()) {
            AppLogger.log(line)
        }
        AppLogger.log("======================================================")
        // Reading the status here, after the body is flushed, sends the request and waits for the
        // reply.
        checkResponse(connection)
        return readResponse(connection)
    }

    fun upload(url: String, file: File): String {
        val uploader = MultipartUploader(url, AuthHeaderFactory.getAuthHeader())
        uploader.writeFile(file)

        val connection = uploader.finish()
        checkResponse(connection)
        return readResponse(connection)
    }

    companion object AuthHeaderFactory {
        fun getAuthHeader(): String {
            // Missing values become empty text; the pair is joined as token:userName and
            // Base64-encoded without line breaks.
            val token = session.SessionStore.getToken() ?: ""
            val userName = session.SessionStore.getUserName() ?: ""
            val auth = "$token:$userName".toByteArray(Charsets.UTF_8)
            return "Basic ${Base64.encodeToString(auth, Base64.NO_WRAP)}"
        }
    }

}
