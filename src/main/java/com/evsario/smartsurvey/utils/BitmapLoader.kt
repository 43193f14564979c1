/*
 * Fetches an image by HTTP GET with HttpClient's authorization header, decodes it with
 * BitmapFactory and caches the result per URL in a synchronized map for the loader's lifetime.
 * Non-200 responses and exceptions return null and are not cached.
 */
package com.evsario.smartsurvey.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.network2.HttpClient
import java.net.HttpURLConnection
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapLoader {

    private val bitmapCache: MutableMap<String, Bitmap?> = Collections.synchronizedMap(mutableMapOf())

    suspend fun loadBitmap(url: String): Bitmap? = withContext(Dispatchers.IO) {
        var connection: HttpURLConnection? = null
        try {
            // Uses containsKey rather than a null check, so a 200 body that failed to decode,
            // cached as null, is returned without a new request.
            if (bitmapCache.containsKey(url)) return@withContext bitmapCache[url]

            connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("Authorization", HttpClient.authHeader())
            connection.connect()

            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                connection.inputStream.use { input ->
                    val bitmap = BitmapFactory.decodeStream(input)
                    bitmapCache[url] = bitmap
                    connection.disconnect()
                    return@withContext bitmap
                }
            } else {
                return@withContext null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext null
        } finally {
            // Runs on every return path, so the connection is released after non-200 responses and
            // exceptions too.
            connection?.disconnect()
        }
    }
}
