package com.evsario.data.model

import com.evsario.data.db.RoomDB
import com.evsario.data.db.tables.ClientConfiguration
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * The credit service's settings, sent as JSON in the client configuration: which balance holds the
 * credit, how much it is and the balance levels at which top-up, credit and disabling apply.
 */
class BeelineCreditSettings {
    var balanceId: Long = 0
        private set
    var creditAmount: Double = 0.0
        private set
    var creditThreshold: Double = 0.0
        private set
    var topupThreshold: Double = 0.0
        private set
    var disableThreshold: Double = 0.0
        private set

    companion object {
        /** Reads the settings from the stored configuration; without them every value is 0. */
        @JvmStatic
        fun load(): BeelineCreditSettings {
            val json = RoomDB.getInstance().clientConfigStore().getString(ClientConfiguration.BEELINE_CREDIT_SETTINGS)
            return try {
                Gson().fromJson(json, BeelineCreditSettings::class.java) ?: BeelineCreditSettings()
            } catch (e: JsonSyntaxException) {
                BeelineCreditSettings()
            }
        }
    }
}
