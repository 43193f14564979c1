/*
 * Supplies a new EsimOtpHandler as the OtpEventSource on each call.
 */
package smsmodule

import app.esim.otp.EsimOtpHandler
import app.esim.otp.OtpEventSource

class SmsModule {

    fun provideSmsCodeReader(): OtpEventSource = EsimOtpHandler()
}
