/*
 * Builds a single-file multipart/form-data POST by hand. The constructor opens the connection and
 * its output stream. writeFile writes one part header and the raw file bytes. finish writes the
 * closing boundary, closes the stream and returns the connection for the caller to check and read.
 * Calls must go constructor, writeFile, finish, and all headers are set in the constructor because
 * getting the output stream connects.
 */
package app.network2

import java.io.DataOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class MultipartUploader(url: String, authHeader: String) {
    private val connection: HttpURLConnection =
        URL(url).openConnection() as HttpURLConnection
    private val boundary = "*****"
    private val crlf = "\r\n"
    private val twoHyphens = "--"
    private val output: DataOutputStream

    init {
        connection.useCaches = false
        connection.doOutput = true
        connection.doInput = true
        connection.requestMethod = "POST"
        connection.setRequestProperty("Authorization", authHeader)
        connection.setRequestProperty("Connection", "Keep-Alive")
        connection.setRequestProperty("Cache-Control", "no-cache")
        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundary")
        output = DataOutputStream(connection.outputStream)
    }

    fun writeFile(uploadFile: File) {
        val fileName = uploadFile.name
        output.writeBytes(twoHyphens + boundary + crlf)
        output.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\"$fileName\"$crlf")
        output.writeBytes(crlf)
        // The whole file is read into memory before writing.
        output.write(uploadFile.readBytes())
    }

    fun finish(): HttpURLConnection {
        output.writeBytes(crlf)
        // The closing delimiter is the boundary wrapped in double hyphens on both sides, ending
        // the multipart body.
        output.writeBytes("$twoHyphens$boundary$twoHyphens$crlf")
        output.flush()
        output.close()

        return connection
    }
}
