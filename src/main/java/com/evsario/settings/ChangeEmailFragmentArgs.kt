/*
 * Passes one required email string to a screen: toBundle stores it under "email", and fromBundle
 * reads that key back, so both must agree on it.
 */
package com.evsario.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChangeEmailFragmentArgs(
    val email: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeEmailFragmentArgs {
            bundle.classLoader = ChangeEmailFragmentArgs::class.java.classLoader
            // A key present with a null value also throws.
            val email: String = bundle.getString("email")
                ?: throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            return ChangeEmailFragmentArgs(email)
        }
    }
}
