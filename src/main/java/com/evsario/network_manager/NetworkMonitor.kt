/*
 * Publishes whether the internet is reachable as a StateFlow that starts false. start() registers
 * a callback for networks with the internet capability and runs one probe. After that, each
 * availability or loss event launches another probe. A probe opens a TCP connection to port 53 and
 * writes its outcome to the flow. stop() unregisters the callback and cancels the scope, so
 * coroutines launched later on this instance never run.
 */
package com.evsario.network_manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.preference.PreferenceManager
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NetworkMonitor(context: Context) : NetworkStatusProvider {

    /** The host the probe connects to: Google DNS unless the KEY_PROBE_HOST setting names another. */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val mutableConnected = MutableStateFlow(false)
    override val statusFlow: StateFlow<Boolean> = mutableConnected.asStateFlow()

    /**
     * SupervisorJob keeps one failed probe from cancelling the whole scope. Probes launched close
     * together can finish out of order, so the last one to finish decides the value.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                refreshConnectionState()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                refreshConnectionState()
            }
        }

    private fun refreshConnectionState() {
        scope.launch {
            val reachable = probeInternetReachable()
            mutableConnected.value = reachable
        }
    }

    private suspend fun probeInternetReachable(): Boolean = withContext(Dispatchers.IO) {
        try {
            // TCP connect to Google DNS with a 1.5 s timeout.
            val socket = Socket()
            socket.use { s -> s.connect(InetSocketAddress(prefs.getString("KEY_PROBE_HOST", "8.8.8.8"), 53), 1500) }
            // Reaching this line means the connect succeeded. Any exception, including a timeout
            // or an unresolvable host, yields false.
            true
        } catch (_: Exception) {
            false
        }
    }

    override fun start() {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager.registerNetworkCallback(request, networkCallback)
        refreshConnectionState()
    }

    override fun stop() {
        try {
            // Unregistering a callback that was never registered throws. That exception is
            // swallowed, so stop() also works without a prior start().
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (_: Exception) {
            // ignore
        }
        scope.cancel()
    }
}
