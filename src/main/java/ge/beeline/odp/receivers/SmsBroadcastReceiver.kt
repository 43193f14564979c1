/*
 * Handles SMS Retriever broadcasts and takes a numeric code out of the message text. It keeps the
 * latest code in the companion's verificationCode and publishes it as AppEvent.SmsCodeReceived
 * through the injected EventBroker.
 */
package ge.beeline.odp.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status

import ge.beeline.odp.App

import java.util.regex.Pattern

import javax.inject.Inject

import events.AppEvent
import events.EventBroker

class SmsBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var eventBroker: EventBroker

    companion object {
        /**
         * Only this receiver can write the value. It stays null until a matching message arrives,
         * and then holds the most recent code.
         */
        var verificationCode: String? = null
            private set
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // eventBroker is injected on every onReceive call, before its first use below.
        App.getComponent().inject(this)
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            val message = extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)

            if(status != null && status.z() && !message.isNullOrBlank()) {
                // The match needs non-digits, digits, non-digits, then a second run of digits. For
                // example, in "Step 2 code 5678." group 4 is "5678", while the first number is
                // skipped.
                val pattern = Pattern.compile("(\\D+)(\\d+)(\\D+)(\\d+)(\\D*)")
                val matcher = pattern.matcher(message)

                if (matcher.find()) {
                    val code = matcher.group(4) ?: ""
                    verificationCode = code
                    eventBroker.publish(AppEvent.SmsCodeReceived(code))
                }
            }
        }
    }
}
