/*
 * Invitation states keyed by the integer code the server sends.
 */
package com.evsario.invite_friend.data.model

enum class InviteFriendStatus(val value: Int) {
    STATE_CREATED(0), STATE_EXPIRED(1), STATE_ACCEPTED(2), STATE_ACCEPTED_WITHOUT_BONUS(3);


    companion object {
        /**
         * Unknown codes fall back to STATE_CREATED, so fromValue(3) gives
         * STATE_ACCEPTED_WITHOUT_BONUS and fromValue(9) gives STATE_CREATED.
         */
        fun fromValue(value: Int) = entries.find { it.value == value } ?: STATE_CREATED
    }
}
