/*
 * Carries the fragment's single navigation argument, the tree node id, to and from a Bundle under
 * the key "treenodeId".
 */
package com.evsario.credit

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreditFragmentArgs(val treenodeId: Long) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("treenodeId", this.treenodeId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditFragmentArgs {
            bundle.setClassLoader(CreditFragmentArgs::class.java.getClassLoader())
            // The key check is needed because getLong returns 0 for an absent key, which could not
            // be told apart from a real id of 0; with the check, absence throws instead.
            if (!bundle.containsKey("treenodeId")) {
                throw IllegalArgumentException("Required argument \"treenodeId\" is missing and does not have an android:defaultValue")
            } else {
                return CreditFragmentArgs(bundle.getLong("treenodeId"))
            }
        }
    }
}
