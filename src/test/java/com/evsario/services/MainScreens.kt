package com.evsario.services

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.google.gson.JsonObject
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.activities.MainActivity
import org.robolectric.RuntimeEnvironment

/**
 * The main screen signed in as Start.signInToMain does, against a stand-in the test holds (so its
 * state can be read), and what the offers, services, lottery and promo screen tests share.
 * One sign-in a test class: the app keeps statics (the stored account, WorkManager) per process.
 */
object MainScreens {

    fun signIn(backend: BackendServer, login: String = "555123456", password: String = "1111"): MainActivity {
        val app: Application = RuntimeEnvironment.getApplication()
        Start.putPrefs(app, "KEY_URL_HOST:" + backend.hostUrl() + ",preferences_selected_language_key:en")
        Start.device(app)
        val setup = Start.launch(Intent().setClassName(app, "com.evsario.authorization.SetupActivity"))
        Start.awaitView(setup, R.id.icon_one).performClick()
        (Start.awaitView(setup, R.id.phoneNumber) as TextView).text = login
        (Start.awaitView(setup, R.id.password) as TextView).text = password
        Start.awaitView(setup, R.id.confirmButton).performClick()
        return Start.launch(Start.awaitNextActivity(60_000) ?: throw AssertionError("sign-in opened no screen")) as MainActivity
    }

    fun nav(main: MainActivity): NavController =
        (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    /** The dialog fragments showing now, wherever they were added. */
    fun dialogs(main: MainActivity): List<DialogFragment> {
        val all = mutableListOf<Fragment>()
        fun walk(fm: FragmentManager) { fm.fragments.forEach { all += it; walk(it.childFragmentManager) } }
        walk(main.supportFragmentManager)
        return all.filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }
    }

    fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (!view.isShown) return out
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    fun account(backend: BackendServer, login: String): JsonObject =
        backend.state().data().getAsJsonArray("accounts").map { it.asJsonObject }.first { it["login"].asString == login }

    fun dump(main: MainActivity, what: String) {
        println("== $what: " + texts(main.window.decorView))
        for (d in dialogs(main)) println("   dialog ${d.javaClass.simpleName}: " + texts(d.dialog!!.window!!.decorView))
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.let { println("   alert: " + texts(it.window!!.decorView)) }
        println("   toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
