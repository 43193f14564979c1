/*
 * Carries the phone number setup screen's navigation arguments under the keys "phoneNumber" and
 * "isRegistration". toBundle writes both keys. fromBundle defaults isRegistration to false and
 * requires the phoneNumber key, although its value may be null.
 */
package com.evsario.authorization.presentation.registration

import android.os.Bundle
import androidx.navigation.NavArgs

data class PhoneNumberSetupFragmentArgs(
    val phoneNumber: String?,
    val isRegistration: Boolean = false
) : NavArgs {
    /**
     * Always writes both keys, so a bundle from here never makes fromBundle throw.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isRegistration", this.isRegistration)
        result.putString("phoneNumber", this.phoneNumber)
        return result
    }

    companion object {
        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): PhoneNumberSetupFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = PhoneNumberSetupFragmentArgs::class.java.classLoader
            val isRegistration: Boolean = when {
                bundle.containsKey("isRegistration") -> bundle.getBoolean("isRegistration")
                else -> false
            }
            val phoneNumber: String? = when {
                // A present key with a null value gives null; only an absent key throws.
                bundle.containsKey("phoneNumber") -> bundle.getString("phoneNumber")
                else -> throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            return PhoneNumberSetupFragmentArgs(
                phoneNumber = phoneNumber,
                isRegistration = isRegistration
            )
        }
    }
}
