/*
 * Holds the one Long argument the card screen needs and rebuilds it from a Bundle, throwing
 * IllegalArgumentException when treenodeId is absent.
 */
package ge.beeline.odp.card

import android.os.Bundle
import androidx.navigation.NavArgs

data class CardFragmentArgs(val treenodeId: Long) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardFragmentArgs {
            @Suppress("DEPRECATION")
            bundle.classLoader = CardFragmentArgs::class.java.classLoader
            // The key check matters because getLong quietly returns 0 for a missing key.
            return if (bundle.containsKey("treenodeId")) CardFragmentArgs(bundle.getLong("treenodeId"))
            else throw IllegalArgumentException("Required argument \"treenodeId\" is missing and does not have an android:defaultValue")
        }
    }
}
