/*
 * Maps the JSON keys "icon" and "type" through Gson; the setters are private, so outside code only
 * reads the values Gson fills in.
 */
package com.evsario.data.model

import com.google.gson.annotations.SerializedName

class BalanceGroupsIconId {
    @SerializedName("icon")
    var icon: Int = 0
        private set
    @SerializedName("type")
    var type: String = ""
        private set

    companion object {
        private val defaultInstance = BalanceGroupsIconId()
    }
}
