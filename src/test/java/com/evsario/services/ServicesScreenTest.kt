package com.evsario.services

import android.view.View
import backend.BackendServer
import com.evsario.services.MainScreens.account
import com.evsario.services.MainScreens.dialogs
import com.evsario.services.MainScreens.openServices
import com.evsario.services.MainScreens.signIn
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Services from the app's start: an active service switched off after the confirm dialog. */
@RunWith(RobolectricTestRunner::class)
class ServicesScreenTest {

    private val backend = BackendServer.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun serviceSwitchedOff() {
        val main = signIn(backend)
        openServices(main)
        val switch = Start.awaitView(main, R.id.switchh) as android.widget.CompoundButton
        switch.isChecked = false
        Start.await("dialog") { dialogs(main).isNotEmpty() }
        dialogs(main).first().requireView().findViewById<View>(com.evsario.ui_kit.UiKitViewIds.viewIdR).performClick()
        Start.await("toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Roaming is switched off", ShadowToast.getTextOfLatestToast())
        assertEquals("[]", account(backend, "555123456")["services"].toString())
    }
}
