/*
 * Pairs an integer icon, starting at 0, with a type string, and converts itself to and from JSON
 * through JsonConverter.
 */
package ge.beeline.odp.mvvm.services

import U1.c_2
import json.JsonConverter
import org.json.JSONArray

class BalanceGroupsIconId {
    @c_2("icon")
    var icon: Int = 0

    @c_2("type")
    var type: String = ""

    fun toJsonString(): String {
        return JsonConverter.toJson(this)
    }

    // Falls back to the shared default instance when parsing fails or yields null.
    fun fromJson(jsonObject: JSONArray?): BalanceGroupsIconId {
        return try {
            // A null array turns into the text null through Kotlin's toString, and the receiver's
            // fields are never read.
            JsonConverter.fromJson(jsonObject.toString(), BalanceGroupsIconId::class.java) ?: default
        } catch (_: Exception) {
            default
        }
    }

    companion object {
        private val default = BalanceGroupsIconId()
    }
}
