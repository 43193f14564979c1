/*
 * Keeps key/value state in a mutable map and packs it into a Bundle whenever savedStateProvider
 * runs. A set call writes the map and pushes the value into any flow stored under that key. Before
 * packing, values from the flows and then from the providers are written back through set.
 */
package app.state

import android.os.Bundle
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.MutableStateFlow
import L0.g_2
import L0.k_2

class SavedState(initialState: Map<String, Any> = emptyMap()) {

    private val values: MutableMap<String, Any?> = initialState.toMutableMap()

    private val providers = mutableMapOf<String, g_2.b_2>()
    private val liveFlows = mutableMapOf<String, MutableStateFlow<Any?>>()
    private val flows = mutableMapOf<String, MutableStateFlow<Any?>>()

    val savedStateProvider = g_2.b_2 {
        toBundle()
    }

    // Pulls current values from flows and providers, then packs everything into a Bundle.
    private fun toBundle(): Bundle {
        // Flow values are copied first and provider results second, so for a key held in both maps
        // the provider result wins.
        flows.toMap().forEach { (key, flow) -> this[key] = flow.value }
        providers.toMap().forEach { (key, provider) -> this[key] = provider.a() }

        val arrayOfPairs = values.map { it.key to it.value }.toTypedArray()

        // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold.
        val bundle = bundleOf(*arrayOfPairs)
        k_2.a(bundle)
        return bundle
    }

    /**
     * A key with no flow under it only changes the map.
     */
    operator fun set(key: String, value: Any?) {
        values[key] = value
        liveFlows[key]?.value = value
        flows[key]?.value = value
    }
}
