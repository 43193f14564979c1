package com.evsario.esim

import android.app.Application
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.Start.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The e-SIM screen from the menu: the profile's activation QR shown, then sent by e-mail. */
@RunWith(RobolectricTestRunner::class)
class EsimFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = BackendServer.start()

    @After
    fun tearDown() {
        backend.stop()
    }

    private fun texts(view: View, into: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (view is TextView && view.isShown) into.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    @Test
    fun activationQrIsShownAndSentByEmail() {
        Start.putPrefs(app, "KEY_URL_HOST:" + backend.hostUrl() + ",preferences_selected_language_key:en")
        Start.device(app)
        val setup = Start.launch(Intent().setClassName(app, "com.evsario.authorization.SetupActivity"))
        Start.awaitView(setup, R.id.icon_one).performClick()
        (Start.awaitView(setup, R.id.phoneNumber) as TextView).text = "555123456"
        (Start.awaitView(setup, R.id.password) as TextView).text = "1111"
        Start.awaitView(setup, R.id.confirmButton).performClick()
        val main = Start.launch(Start.awaitNextActivity(60_000)!!)

        Start.awaitView(main, R.id.menuButton).performClick()
        val list = Start.awaitView(main, R.id.recyclerViewNavigationItems) as RecyclerView
        var entry: View = await("menu entry") { texts(list).firstOrNull { it.text.toString() == "e-SIM" } }
        while (!entry.isClickable && entry.parent !== list) entry = entry.parent as View
        entry.performClick()

        val qr = Start.awaitView(main, R.id.qrCodeImage) as ImageView
        await("QR code") { qr.drawable as? BitmapDrawable }

        main.findViewById<View>(R.id.editButton).performClick()
        val dialog = await("e-mail dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val address = dialog.findViewById<TextView>(R.id.inputText)
        assertEquals("nino@example.org", await("prefilled e-mail") { address.text.toString().ifEmpty { null } })
        address.text = "giorgi@example.org"
        dialog.findViewById<View>(R.id.saveButton).performClick()
        val sentDialog = await("sent dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it !== dialog } }
        assertEquals("The QR code was sent to giorgi@example.org", sentDialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        val sent = backend.state().data().getAsJsonArray("accounts")[0].asJsonObject.getAsJsonArray("esimSent")
        assertEquals("giorgi@example.org", sent.last().asString)
    }
}
