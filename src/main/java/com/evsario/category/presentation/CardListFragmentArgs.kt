/*
 * Holds the fragment's navigation arguments, rebuilt from a Bundle by fromBundle.
 */
package com.evsario.category.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

data class CardListFragmentArgs(
    val treenodeId: Long = -1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardListFragmentArgs {
            val __treenodeId: Long?
            bundle.classLoader = CardListFragmentArgs::class.java.classLoader
            // containsKey is checked because getLong returns 0 for a missing key, and the default
            // here is -1.
            __treenodeId = if (bundle.containsKey("treenodeId")) {
                bundle.getLong("treenodeId")
            } else {
                -1
            }
            return CardListFragmentArgs(__treenodeId)
        }
    }
}
