package com.evsario.services

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.eventbus.NavigationEvent
import app.navigation2.Deeplinks
import backend.BackendServer
import com.google.gson.JsonObject
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.activities.MainActivity

/**
 * The main screen signed in as Start.signInToMain does, against a stand-in the test holds (so its
 * state can be read), and what the offers, services, lottery and promo screen tests share.
 * One sign-in a test class: the app keeps statics (the stored account, WorkManager) per process.
 */
object MainScreens {

    fun signIn(backend: BackendServer, login: String = "555123456", password: String = "1111"): MainActivity =
        Start.signInToMain(backend.hostUrl(), login, password) as MainActivity

    /** Opens the menu from the bottom bar and taps the entry that shows the title (scrolling down to it). */
    fun openMenuEntry(main: Activity, title: String) {
        Start.awaitView(main, R.id.menuButton).performClick()
        val list = Start.awaitView(main, R.id.recyclerViewNavigationItems) as RecyclerView
        var entry: View = Start.await(title) { textViews(list).firstOrNull { it.text.toString() == title } ?: null.also { list.scrollBy(0, list.height / 2) } }
        while (!entry.isClickable && entry.parent !== list) entry = entry.parent as View
        entry.performClick()
    }

    /** Taps the row of a list within the view (home's, a category's, the drawer's) that shows the title, scrolling the lists down to it. */
    fun tapRow(main: Activity, title: String, within: Int = android.R.id.content) {
        Start.await("'$title'") {
            val texts = textViews(main.findViewById(within))
            texts.filter { it.text.toString() == title }
                .firstNotNullOfOrNull { text -> generateSequence<View>(text) { it.parent as? View }.firstOrNull { it.parent is RecyclerView } }
                ?: null.also { texts.flatMap { generateSequence(it.parent) { it.parent }.filterIsInstance<RecyclerView>().toList() }.toSet().forEach { it.scrollBy(0, 200) } }
        }.performClick()
    }

    /** The user's pull on a list. */
    fun pull(layout: View) {
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    fun textViews(view: View, into: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (view is TextView && view.isShown) into.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) textViews(view.getChildAt(i), into)
        return into
    }

    /** Opens the services list through the deep link that the tree's services item (-1) sends. */
    fun openServices(main: MainActivity) {
        main.navigate(NavigationEvent.DeeplinkNavigate(Deeplinks().servicesUri))
        Start.await("services") { nav(main).currentDestination?.id == R.id.servicesFragment }
    }

    fun nav(main: MainActivity): NavController =
        (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    /** The screen the main graph shows now. */
    fun screen(main: MainActivity): Fragment? =
        (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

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
