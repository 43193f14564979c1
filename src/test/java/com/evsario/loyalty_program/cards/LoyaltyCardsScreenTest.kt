/*
 * Tests the loyalty cards screens through the signed-in main activity. openCards routes to the
 * cards list and waits until the list has rows. current returns the fragment on top of the nav
 * host's back stack, rows reads the captions of the list's children, and favourite checks the
 * first row's icon. Each action is followed by Start.await, because server replies and fragment
 * transactions finish later. The second test goes to the card builder, picks a company and takes a
 * bar code from the scanner activity's result. It then saves and returns to a list of two rows.
 */
package com.evsario.loyalty_program.cards

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.loyalty.LoyaltyCardDialog
import com.evsario.data.db.tables.Treenodes
import com.evsario.loyalty_program.cards.builder.BuildLoyaltyCardFragment
import com.evsario.loyalty_program.cards.scanner.ZXingBarcodeScanningActivity
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.activities.navigator.TreenodeNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The loyalty cards as the app opens them: the home tree's loyalty item (fkItemId -164) through the
 * main screen's router, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCardsScreenTest {

    private fun openCards(): FragmentActivity {
        val main = Start.signInToMain() as FragmentActivity
        (main as TreenodeNavigator).openNewActivity(Treenodes(0, 0, 0, -164))
        Start.await("cards") { current(main) is LoyaltyCardsFragment && rows(main).isNotEmpty() }
        return main
    }

    /**
     * The NavHostFragment's child manager marks the shown destination as its primary navigation
     * fragment.
     */
    private fun current(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Only the RecyclerView's attached children are read, so these are the laid-out rows, not
     * every adapter item. When no list view is on screen, the result is empty.
     */
    private fun rows(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.list) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.caption).text.toString() }
    }

    /**
     * isShown is true only when the icon and all its ancestors are visible; only the first row is
     * checked.
     */
    private fun favourite(activity: Activity): Boolean =
        activity.findViewById<RecyclerView>(R.id.list).getChildAt(0).findViewById<View>(R.id.icon).isShown

    @Test
    fun cardsAreListedSearchedOpenedMadeFavouriteAndDeleted() {
        val main = openCards()
        assertEquals(listOf("Coffee"), rows(main))

        // Typing into the search field filters the list: "tea" matches nothing, and "cof" brings
        // back Coffee.
        main.findViewById<TextView>(R.id.editName).text = "tea"
        Start.await("empty list") { rows(main).isEmpty() }
        main.findViewById<TextView>(R.id.editName).text = "cof"
        Start.await("Coffee") { rows(main) == listOf("Coffee") }

        val list = main.findViewById<RecyclerView>(R.id.list)
        list.getChildAt(0).findViewById<View>(R.id.frontContent).performClick()
        // The card dialog lives in the list fragment's own child manager, not in the activity's.
        val cards = current(main)!!.childFragmentManager
        // The dialog is added asynchronously, so the test waits until it has a view before reading
        // its name.
        Start.await("card dialog") { (cards.fragments.lastOrNull() as? LoyaltyCardDialog)?.view != null }
        val dialog = cards.fragments.last() as DialogFragment
        assertEquals("Coffee", dialog.requireView().findViewById<TextView>(R.id.name).text.toString())
        dialog.requireView().findViewById<View>(R.id.btnAddToFav).performClick()
        // The list is read again from the server: the card is no longer a favourite.
        Start.await("Coffee unstarred") { rows(main) == listOf("Coffee") && !favourite(main) }

        list.getChildAt(0).findViewById<View>(R.id.backLayer).performClick()
        // After a click on the back layer, the test expects no rows and an empty search field.
        Start.await("no match") { rows(main).isEmpty() && main.findViewById<TextView>(R.id.editName).text.isEmpty() }
    }

    @Test
    fun aCardIsAddedForAPickedCompanyWithAScannedNumber() {
        val main = openCards()
        main.findViewById<View>(R.id.image).performClick()
        Start.await("card builder") { current(main) is BuildLoyaltyCardFragment && main.findViewById<View>(R.id.companyPicker) != null }
        val builder = current(main) as BuildLoyaltyCardFragment

        main.findViewById<View>(R.id.companyPicker).performClick()
        // The company picker is a dialog in the builder's child manager; the test waits until its
        // recycler shows at least one company.
        Start.await("companies") { builder.childFragmentManager.fragments.any { (it as? DialogFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0 > 0 } }
        val picker = builder.childFragmentManager.fragments.first { it is DialogFragment }.requireView()
        picker.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        picker.findViewById<View>(R.id.saveButton).performClick()
        Start.await("picker closed") { builder.childFragmentManager.fragments.none { it is DialogFragment } }
        // The picked company's name is kept so the new card's row can be matched later.
        val company = main.findViewById<TextView>(R.id.companyName).text.toString()

        // The number is scanned: the scanner screen answers with the code read.
        shadowOf(main).grantPermissions(android.Manifest.permission.CAMERA)
        val barCode = main.findViewById<android.widget.EditText>(R.id.editBarCode)
        // The layout gives the field a 400 by 80 box, so a touch at right - 1 and y 10 lands
        // inside it.
        barCode.layout(0, 0, 400, 80)
        barCode.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, barCode.right - 1f, 10f, 0))
        // The touch, with the camera permission granted, is expected to start the scanner
        // activity.
        val scan = Start.awaitNextActivity(5_000)!!
        assertEquals(ZXingBarcodeScanningActivity::class.java.name, scan.component!!.className)
        // The scanner screen opens (CameraX finds its provider); closed before its camera binds, as the host has none.
        Robolectric.buildActivity(ZXingBarcodeScanningActivity::class.java, scan).create().get().finish()
        // The scanner's reply comes back with result code 200 and the code under "DATA"; the field
        // is expected to show that code.
        shadowOf(main).receiveResult(scan, 200, Intent().putExtra("DATA", "4600000000017"))
        assertEquals("4600000000017", barCode.text.toString())

        main.findViewById<View>(R.id.saveButton).performClick()
        Start.await("save dialog") { builder.childFragmentManager.fragments.any { it is DialogFragment } }

        // Back on the list, the server's cards hold the new one under the picked company's name.
        main.findViewById<View>(R.id.backButton).performClick()
        // Back on the list, the new card appears after Coffee, under the picked company's name.
        Start.await("two cards") { current(main) is LoyaltyCardsFragment && rows(main).size == 2 }
        assertEquals(listOf("Coffee", company), rows(main))
    }
}
