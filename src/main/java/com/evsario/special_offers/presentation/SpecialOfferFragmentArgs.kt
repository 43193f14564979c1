package com.evsario.special_offers.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the offer screen: the id of the offer to show, from the offers list or the
 * offer deep link.
 */
data class SpecialOfferFragmentArgs(
    val offerId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpecialOfferFragmentArgs {
            bundle.setClassLoader(SpecialOfferFragmentArgs::class.java.classLoader)
            // The id is required: a missing or null value fails here, as navArgs would.
            if (!bundle.containsKey("offerId")) {
                throw IllegalArgumentException("Required argument \"offerId\" is missing and does not have an android:defaultValue")
            }
            val __offerId : String = bundle.getString("offerId")
                ?: throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value.")
            return SpecialOfferFragmentArgs(__offerId)
        }
    }
}
