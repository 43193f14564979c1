package app.esim.otp

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The session's stream of one-time codes: the SMS receiver submits a code, the screens that wait
 * for one collect [events].
 */
abstract class OtpEventSource {
    protected abstract val otpFlow: MutableSharedFlow<OtpEvent>

    val events: SharedFlow<OtpEvent>
        get() = otpFlow

    abstract fun submitOtp(otp: String)
}
