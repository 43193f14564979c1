/*
 * Walks SetupActivity by taps to its code field against the server that Start.startStandInServer
 * starts, with English chosen through the prefs. On the way it confirms the AlertDialog that
 * appears. It then broadcasts an SMS-retrieved intent and polls until the field holds the second
 * number of the message.
 */
package com.evsario.otp

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The SMS code as the phone hands it to the app while the password-reset screen waits for it. */
@RunWith(RobolectricTestRunner::class)
class SmsCodeTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun retrievedSmsFillsTheCodeOfThePasswordReset() {
        Start.putPrefs(app, "KEY_URL_HOST:" + Start.startStandInServer() + ",preferences_selected_language_key:en")
        Start.device(app)
        // The activity is named by a string, with no class reference.
        val setup = Start.launch(Intent().setClassName(app, "com.evsario.authorization.SetupActivity"))
        Start.awaitView(setup, R.id.icon_one).performClick()
        (Start.awaitView(setup, R.id.phoneNumber) as TextView).text = "555123456"
        Start.awaitView(setup, R.id.titleText).performClick()
        Start.awaitView(setup, R.id.next).performClick()
        // Polls until the latest dialog is a showing AlertDialog, so its positive button exists
        // when it is clicked next.
        Start.await("dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val code = Start.awaitView(setup, R.id.code) as TextView

        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code for service 1: 4821"))
        // The field is filled asynchronously, so await polls rather than reading it once; from
        // "service 1: 4821" the expected code is 4821.
        Start.await("code") { code.text.toString() == "4821" }
    }
}
