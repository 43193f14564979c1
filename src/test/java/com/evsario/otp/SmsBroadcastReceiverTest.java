/*
 * Checks how an SMS-retrieved broadcast turns into OTP events. Robolectric runs with SessionApp,
 * which implements Hilt's GeneratedComponentManager. Its component is a SessionHolder whose
 * getSession returns the app's one EsimOtpHandler. receive() broadcasts the status and message and
 * then idles the main looper. The tests read the handler's events through their replay cache.
 */
package com.evsario.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.esim.otp.EsimOtpHandler;
import app.esim.otp.OtpEvent;
import app.esim.otp.OtpEventSource;
import app.session.SessionHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = SmsBroadcastReceiverTest.SessionApp.class)
public class SmsBroadcastReceiverTest {

    /** Hands the receiver the session's code source, as the app's component does. */
    public static class SessionApp extends Application implements GeneratedComponentManager<Object> {
        final EsimOtpHandler otp = new EsimOtpHandler();

        @Override public Object generatedComponent() {
            return new Component();
        }

        class Component implements GeneratedComponent, SessionHolder {
            @Override public OtpEventSource getSession() { return otp; }
        }
    }

    private final SessionApp app = ApplicationProvider.getApplicationContext();

    private void receive(Status status, String message) {
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, status)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        app.sendBroadcast(intent);
        // Broadcasts are delivered on the main looper, so idling it makes their handling finish
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void retrievedSmsGivesTheSecondNumberAsTheCode() {
        // The message holds two numbers, 1 and 4821, and the second, 4821, is expected as the
        // code.
        receive(Status.RESULT_SUCCESS, "Your code for service 1: 4821");

        assertEquals(new OtpEvent.OtpCodeReceived("4821"), app.otp.getEvents().getReplayCache().get(0));
    }

    @Test
    public void failedRetrievalOrAMessageWithOneNumberGivesNoCode() {
        // A timeout status with a message that would otherwise give a code.
        receive(Status.RESULT_TIMEOUT, "Your code for service 1: 4821");
        // Success status, but only one number in the message.
        receive(Status.RESULT_SUCCESS, "Your code: 4821");

        assertTrue(app.otp.getEvents().getReplayCache().isEmpty());
    }
}
