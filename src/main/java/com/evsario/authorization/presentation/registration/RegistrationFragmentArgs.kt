/*
 * Reads the registration screen's navigation arguments from a bundle, using the same keys and
 * rules as PhoneNumberSetupFragmentArgs. It has no toBundle.
 */
package com.evsario.authorization.presentation.registration

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegistrationFragmentArgs(
    val phoneNumber: String?,
    val isRegistration: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): RegistrationFragmentArgs {
            bundle.classLoader = RegistrationFragmentArgs::class.java.classLoader
            // phoneNumber is checked first, so a missing key throws before isRegistration is read;
            // isRegistration falls back to false.
            val phoneNumber: String? = when {
                bundle.containsKey("phoneNumber") -> bundle.getString("phoneNumber")
                else -> throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            val isRegistration: Boolean = when {
                bundle.containsKey("isRegistration") -> bundle.getBoolean("isRegistration")
                else -> false
            }
            return RegistrationFragmentArgs(
                phoneNumber = phoneNumber,
                isRegistration = isRegistration
            )
        }
    }
}
