package com.evsario.data.model

import s2.c_2

/**
 * Setters are private, so other classes can only read these values.
 */
class BalanceGroupsIconId {
    @c_2("icon")
    var icon: Int = 0
        private set
    @c_2("type")
    var type: String = ""
        private set

    companion object {
        private val defaultInstance = BalanceGroupsIconId()
    }
}
