/*
 * Drives the e-SIM menu screen end to end against a BackendServer: sign in, open the menu entry,
 * wait for the QR bitmap, then edit and send the e-mail address. It checks both the confirmation
 * dialog and the address the server recorded. Each step waits with await for asynchronous UI work
 * rather than asserting at once. The second test flags the server's first account so that it has
 * no e-SIM, and expects a toast instead of a crash.
 */
package com.evsario.esim

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.app.AlertDialog
import androidx.preference.PreferenceManager
import backend.BackendServer
import com.evsario.services.MainScreens.openMenuEntry
import com.evsario.services.MainScreens.signIn
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.Start.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The e-SIM screen from the menu: the profile's activation QR shown, then sent by e-mail. */
@RunWith(RobolectricTestRunner::class)
class EsimFragmentTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own server, which
     * tearDown stops.
     */
    private val backend = BackendServer.start()

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun activationQrIsShownAndSentByEmail() {
        val main = signIn(backend)
        openMenuEntry(main, "e-SIM")

        val qr = Start.awaitView(main, R.id.qrCodeImage) as ImageView
        // Waits until the ImageView holds a BitmapDrawable, which is the point at which the QR has
        // been rendered.
        await("QR code") { qr.drawable as? BitmapDrawable }

        // the dialog takes the address the screen stores once its e-mail has loaded
        await("e-mail loaded") { PreferenceManager.getDefaultSharedPreferences(main).getString("EMAIL", null) }
        main.findViewById<View>(R.id.editButton).performClick()
        // takeIf isShowing skips a dialog that was created but already dismissed.
        val dialog = await("e-mail dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val address = dialog.findViewById<TextView>(R.id.inputText)
        // ifEmpty turns empty text into null, so await keeps polling until the field has been
        // filled.
        assertEquals("nino@example.org", await("prefilled e-mail") { address.text.toString().ifEmpty { null } })
        address.text = "giorgi@example.org"
        dialog.findViewById<View>(R.id.saveButton).performClick()
        // The identity check excludes the edit dialog, so only a newly shown AlertDialog counts.
        val sentDialog = await("sent dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it !== dialog } }
        assertEquals("The QR code was sent to giorgi@example.org", sentDialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The server records each address it was sent in the account's esimSent array, and last()
        // is the newest one.
        val sent = backend.state().data().getAsJsonArray("accounts")[0].asJsonObject.getAsJsonArray("esimSent")
        assertEquals("giorgi@example.org", sent.last().asString)
    }

    @Test
    fun emptyProfileReplyShowsNoQrInsteadOfCrashing() {
        // The flag is set before signIn, so the first profile request already sees it.
        backend.state().data().getAsJsonArray("accounts")[0].asJsonObject.addProperty("noEsim", true)
        val main = signIn(backend)
        openMenuEntry(main, "e-SIM")
        await("empty-QR toast") { ShadowToast.getTextOfLatestToast() == "text is empty" }
    }
}
