/*
 * Describes the resend button's state: resending is available now, or a countdown is running.
 */
package com.evsario.account.build

sealed class ResendState {
    object ResendAvailable : ResendState()
    class Countdown(
        private val seconds: Int = 120
    ) : ResendState() {
        /**
         * Formats mm:ss, for example 75 gives "01:15" and 9 gives "00:09".
         */
        val text: String =
            if (seconds >= 10)
                "0${seconds / 60}:" + (if (seconds % 60 < 10) "0" else "") + "${seconds % 60}"
            else "00:0${seconds % 60}"
    }
}
