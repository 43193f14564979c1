/*
 * A sealed OTP event whose one case carries the received code string.
 */
package app.esim.otp

sealed class OtpEvent {
    data class OtpCodeReceived(val code: String) : OtpEvent()
}
