/*
 * Holds the fragment's two navigation arguments and rebuilds them from a Bundle, using each
 * constructor default when its key is absent.
 */
package com.evsario.public_offer

import android.os.Bundle
import androidx.navigation.NavArgs

data class PublicOfferFragmentArgs(
    val isRegistration: Boolean = false,
    val phoneNumber: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PublicOfferFragmentArgs {
            // The class loader is set on the Bundle before any value is read from it.
            bundle.setClassLoader(PublicOfferFragmentArgs::class.java.classLoader)
            val __isRegistration : Boolean
            // The key is checked first, so a missing key gives false rather than whatever
            // getBoolean would return.
            if (bundle.containsKey("isRegistration")) {
                __isRegistration = bundle.getBoolean("isRegistration")
            } else {
                __isRegistration = false
            }
            val __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
                // A key that is present but holds null throws IllegalArgumentException, unlike a
                // missing key, which gets the default.
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                __phoneNumber = ""
            }
            return PublicOfferFragmentArgs(__isRegistration, __phoneNumber)
        }
    }
}
