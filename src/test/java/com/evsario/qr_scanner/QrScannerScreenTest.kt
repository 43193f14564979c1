package com.evsario.qr_scanner

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The bonus QR scanner as the app opens it: the main screen's toolbar bonus icon starts it; the
 * code it reads is redeemed at the stand-in server, and main shows the server's answer.
 */
@RunWith(RobolectricTestRunner::class)
class QrScannerScreenTest {

    @Test
    fun aScannedCodeIsRedeemedAndTheAnswerShown() {
        val main = Start.signInToMain()
        Start.awaitView(main, R.id.bonusItem).performClick()
        val scan = Start.awaitNextActivity(5_000)!!
        assertEquals(QrScannerActivity::class.java.name, scan.component!!.className)

        // The camera cannot run on this host: the text the frame analyser reads is handed on
        // as its listener hands it.
        val scanner = Start.launch(scan)
        QrScannerActivity::class.java.getDeclaredMethod("processScannedCode", String::class.java)
            .apply { isAccessible = true }.invoke(scanner, "BONUS-2026")
        Start.await("scan result") { scanner.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(true, message.endsWith(" bonus added"))
    }
}
