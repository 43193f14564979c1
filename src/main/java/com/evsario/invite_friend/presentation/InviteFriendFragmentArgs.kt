/*
 * Carries three optional navigation strings between screens, packing them into a Bundle and
 * reading them back under the same three keys.
 */
package com.evsario.invite_friend.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

data class InviteFriendFragmentArgs(
    val contentTitle: String? = null,
    val contentMessage: String? = null,
    val title: String? = null
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("contentTitle", this.contentTitle)
        result.putString("contentMessage", this.contentMessage)
        result.putString("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InviteFriendFragmentArgs {
            // A missing key yields null. toBundle writes all three keys even when their values are
            // null, so its Bundle reads back to an equal object.
            bundle.classLoader = InviteFriendFragmentArgs::class.java.classLoader
            return InviteFriendFragmentArgs(
                if (bundle.containsKey("contentTitle")) {
                    bundle.getString("contentTitle")
                } else {
                    null
                },
                if (bundle.containsKey("contentMessage")) {
                    bundle.getString("contentMessage")
                } else {
                    null
                },
                if (bundle.containsKey("title")) {
                    bundle.getString("title")
                } else {
                    null
                }
            )
        }
    }
}
