/*
 * Combines a tree node with the current balance and optional credit settings to decide the credit
 * screen's state.
 */
package com.evsario.credit

import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.BeelineCreditSettings

data class CreditItem(val treenodes: Treenodes, private val currentBalance: Double) {
    private var settings: BeelineCreditSettings? = null

    fun setSettings(value: BeelineCreditSettings?) {
        settings = value
    }

    /**
     * Without settings, the limit is 0.0.
     */
    val creditLimit: Double
        get() = settings?.disableThreshold ?: 0.0

    fun hasCardSoc(): Boolean =
        AccountData.getStored()?.hasCurrentService(treenodes.cardSocList) == true

    /**
     * Inclusive comparison: a balance of 0.0 against a limit of 0.0 counts as enough.
     */
    val isBalanceEnough: Boolean
        get() = currentBalance >= creditLimit
}
