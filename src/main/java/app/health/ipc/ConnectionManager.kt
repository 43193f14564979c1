/*
 * Holds one process-wide provider connection, created on the first request under a lock and reused
 * by every later caller.
 */
package app.health.ipc

import android.content.Context
import android.os.HandlerThread
import android.os.Looper
import androidx.health.platform.client.impl.ipc.internal.ConnectionManager as ProviderConnection

object ConnectionManager {
    private var connection: ProviderConnection? = null

    private fun createLooper(): Looper {
        // Each new connection gets its own started HandlerThread, whose looper is passed to it.
        val handlerThread = HandlerThread("ProviderConnectionManager", 9)
        handlerThread.start()
        return handlerThread.looper
    }

    fun getConnection(context: Context): ProviderConnection {
        synchronized(this) {
            if (connection == null) {
                // The application context is passed, not the caller's context.
                connection = ProviderConnection(context.applicationContext, createLooper())
            }
            return connection!!
        }
    }
}
