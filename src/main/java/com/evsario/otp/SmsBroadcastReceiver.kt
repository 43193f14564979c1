/*
 * Handles SMS Retriever broadcasts. When the status is successful and the message is not blank, it
 * pulls a numeric code out of the text and submits it to the session's OTP event source.
 */
package com.evsario.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import locator.ServiceLocator
import app.esim.otp.OtpEventSource
import app.session.SessionHolder
import java.util.regex.Pattern

class SmsBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // The session is looked up on every broadcast, including ones with another action.
        val otpSession: OtpEventSource =
            ServiceLocator.get(context.applicationContext, SessionHolder::class.java).session

        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent.extras
            val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status

            // Получаем SMS-сообщение
            val message = extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)

            if (smsRetrieverStatus != null && smsRetrieverStatus.isSuccess && !message.isNullOrBlank()) {
                // Извлекаем код OTP из SMS-сообщения
                val p = Pattern.compile("(\\D+)(\\d+)(\\D+)(\\d+)(\\D*)")
                val m = p.matcher(message)
                if (m.find()) {
                    otpSession.submitOtp(m.group(4) ?: "")
                }
            }
        }
    }
}
