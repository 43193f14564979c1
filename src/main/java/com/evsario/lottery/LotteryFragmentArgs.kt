/*
 * Holds the three optional string arguments for the lottery screen and rebuilds them from a
 * navigation Bundle by key.
 */
package com.evsario.lottery

import android.os.Bundle
import androidx.navigation.NavArgs

data class LotteryFragmentArgs(
    val contentTitle: String? = null,
    val contentMessage: String? = null,
    val title: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LotteryFragmentArgs {
            // Sets this class's loader on the bundle before any read, so its contents are
            // unparcelled with that loader.
            bundle.setClassLoader(LotteryFragmentArgs::class.java.classLoader)
            val __contentTitle : String?
            if (bundle.containsKey("contentTitle")) {
                __contentTitle = bundle.getString("contentTitle")
            } else {
                __contentTitle = null
            }
            val __contentMessage : String?
            if (bundle.containsKey("contentMessage")) {
                __contentMessage = bundle.getString("contentMessage")
            } else {
                __contentMessage = null
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                __title = null
            }
            return LotteryFragmentArgs(__contentTitle, __contentMessage, __title)
        }
    }
}
