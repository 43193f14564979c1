/*
 * Wraps each submitted OTP code in an event and emits it on a shared flow that keeps only the
 * latest code for late collectors.
 */
package app.esim.otp

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class EsimOtpHandler : OtpEventSource() {
    override val otpFlow = MutableSharedFlow<OtpEvent>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun submitOtp(otp: String) {
        otpFlow.tryEmit(OtpEvent.OtpCodeReceived(otp))
    }
}
