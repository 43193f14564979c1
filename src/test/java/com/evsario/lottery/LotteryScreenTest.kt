package com.evsario.lottery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.NavigationEvent
import app.navigation2.Deeplinks
import backend.BackendServer
import com.evsario.services.MainScreens.account
import com.evsario.services.MainScreens.dialogs
import com.evsario.services.MainScreens.dump
import com.evsario.services.MainScreens.idleUntil
import com.evsario.services.MainScreens.nav
import com.evsario.services.MainScreens.signIn
import ge.beeline.odp.R
import ge.beeline.odp.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lottery from the app's start: the services list's lottery item, the rules, the draw. */
@RunWith(RobolectricTestRunner::class)
class LotteryScreenTest {

    private val backend = BackendServer.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun lotteryDrawFromTheServicesList() {
        val main = signIn(backend, "555654321", "2222")
        main.navigate(NavigationEvent.DeeplinkNavigate(Deeplinks().recentUri))
        idleUntil { nav(main).currentDestination?.id == R.id.servicesFragment }
        Start.awaitView(main, R.id.name)
        dump(main, "services")
        Start.awaitView(main, R.id.name).performClick()
        idleUntil { nav(main).currentDestination?.id == R.id.lotteryFragment }
        idleUntil { main.findViewById<android.widget.TextView>(R.id.btnAction)?.text?.isNotEmpty() == true }
        dump(main, "lottery")
        (Start.awaitView(main, R.id.textView2) as android.widget.CompoundButton).isChecked = true
        Start.awaitView(main, R.id.btnAction).performClick()
        idleUntil { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null }
        dump(main, "drawn")
        println("   state: " + account(backend, "555654321"))
    }
}
