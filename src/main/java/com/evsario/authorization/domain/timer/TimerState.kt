/*
 * Models the timer as either Idle or a remaining-seconds value whose text is a minutes:seconds
 * label.
 */
package com.evsario.authorization.domain.timer

sealed class TimerState {
    object Idle : TimerState()
    class RemainingTime(private val seconds: Int = 120) : TimerState() {
        val text = seconds
            .let {
                var res = "00:00'"
                // 125 gives "02:05"; below 10, 7 gives "00:07'" with a trailing apostrophe.
                if (seconds >= 10) {
                    res = "0" + seconds.div(60) + ":"
                    res += (if (seconds.rem(60) < 10) "0" else "") + seconds.rem(60)
                } else res = "00" + ":0" + seconds.rem(60) + "'"
                return@let res
            }
    }
}
