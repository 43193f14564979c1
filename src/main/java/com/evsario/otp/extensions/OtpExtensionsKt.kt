/*
 * Passes each received OTP code to block while the owner is at least CREATED. Collection is
 * cancelled when the owner falls below CREATED and restarts when it returns.
 */
package com.evsario.otp.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import app.esim.otp.OtpEvent
import app.esim.otp.OtpEventSource

fun LifecycleOwner.collectOtpWhenCreated(
    otpEvents: OtpEventSource,
    block: (String) -> Unit,
) = lifecycleScope.launch {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch {
            otpEvents.events
                .filterIsInstance<OtpEvent.OtpCodeReceived>()
                .map { it.code }
                .collect {
                    block(it)
                }
        }
    }
}
