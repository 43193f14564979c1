package com.evsario.public_offer

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.evsario.services.MainScreens.account
import com.evsario.services.MainScreens.nav
import com.evsario.services.MainScreens.openMenuEntry
import com.evsario.services.MainScreens.signIn
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The about screen (menu, Settings, About) with the config's text, and its public offer: accepted, the number's acceptance is recorded. */
@RunWith(RobolectricTestRunner::class)
class PublicOfferScreenTest {

    private val backend = BackendServer.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun publicOfferAccepted() {
        val main = signIn(backend)
        openMenuEntry(main, "Settings")
        Start.awaitView(main, R.id.notificationsLabel).performClick()
        // the about text is the one the config carries
        Start.await("about text") { main.findViewById<TextView>(R.id.titleText)?.text?.toString() == "Self-care for your number: balance, services, payments and offers in one place." }
        Start.awaitView(main, R.id.footer).performClick()
        Start.await("public offer") { nav(main).currentDestination?.id == R.id.publicOfferFragment2 }
        // As a user: the offer is drawn up (the header scrolls away) and Accept is tapped where it shows.
        val accept = Start.awaitView(main, R.id.acceptButton)
        drag(main, Start.awaitView(main, R.id.contentTextView).parent as View, 300f)
        tap(main, accept)
        Start.await("back on about") { nav(main).currentDestination?.id == R.id.aboutFragment }
        assertEquals(true, account(backend, "555123456")["offerAccepted"]?.asBoolean)
    }

    private fun touch(main: Activity, action: Int, x: Float, y: Float, time: Long) =
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))

    private fun drag(main: Activity, view: View, dy: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        touch(main, MotionEvent.ACTION_DOWN, x, y, time)
        for (i in 1..10) touch(main, MotionEvent.ACTION_MOVE, x, y - dy * i / 10, time + 16L * i)
        touch(main, MotionEvent.ACTION_UP, x, y - dy, time + 200)
    }

    /** A tap on the view's centre, once it shows above the bottom bar. */
    private fun tap(main: Activity, view: View) {
        val at = IntArray(2)
        val bar = IntArray(2)
        Start.await("Accept above the bottom bar") {
            view.getLocationInWindow(at)
            main.findViewById<View>(R.id.bottomBar).getLocationInWindow(bar)
            at[1] + view.height / 2 < bar[1]
        }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        touch(main, MotionEvent.ACTION_DOWN, x, y, time)
        touch(main, MotionEvent.ACTION_UP, x, y, time + 50)
    }
}
