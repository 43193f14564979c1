/*
 * Keeps gate keepers per app in nested concurrent maps keyed by app id, then by key(). register
 * replaces an app's whole set, and a later duplicate key overwrites an earlier one. Lookup returns
 * a list snapshot, or null for an unregistered app.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRegistry {

    private val gateKeepersByApp =
        ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepersByApp(appId: String): List<GateKeeper>? {
        return gateKeepersByApp[appId]?.values?.toList()
    }

    fun register(appId: String, gateKeeperList: List<GateKeeper>) {
        val gateKeepers = ConcurrentHashMap<String, GateKeeper>()

        gateKeeperList.forEach {
            gateKeepers[it.key()] = it
        }

        gateKeepersByApp[appId] = gateKeepers
    }
}
