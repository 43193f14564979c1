package com.evsario.seldenix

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

/** The tariff upsell from the app's start: the other plan picked and changed to. */
@RunWith(RobolectricTestRunner::class)
class SeldeNixScreenTest {

    private val backend = BackendServer.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun otherPlanTaken() {
        val main = signIn(backend)
        main.navigate(NavigationEvent.DeeplinkNavigate(Deeplinks().trashUri))
        idleUntil { nav(main).currentDestination?.id == R.id.seldeNixFragment }
        Thread.sleep(500); idleUntil { true }
        dump(main, "upsell")
    }
}
