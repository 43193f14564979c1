package com.evsario.cards

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.evsario.components.EventResult
import com.evsario.data.db.tables.Treenodes
import com.evsario.ecom.activities.TBSCardBuilderActivity
import com.evsario.pick_card_domain.PickCardViewModel
import com.evsario.services.MainScreens
import com.evsario.ui_kit.UiKitViewIds
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import ge.beeline.odp.R
import ge.beeline.odp.Start
import ge.beeline.odp.activities.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/**
 * Bank cards from the tree item the app routes to them (-303, odp://main/cards): the stored card and
 * its payment, a card refused and one added on the card page, made main, and the old one deleted.
 */
// A phone-sized screen: the payments list stands below the card area.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class BankCardsScreenTest {

    private val backend = BackendServer.start()

    @After
    fun stop() = backend.stop()

    private fun cards(main: MainActivity) = backend.state().data().getAsJsonArray("accounts")[0].asJsonObject["cards"].toString()

    /** Opens the menu of the card the pager shows and picks the item. */
    private fun pick(view: View, item: Int) {
        view.findViewById<ViewPager2>(R.id.cardsPager).let { pager ->
            ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView)
                .findViewById<View>(R.id.cardCount).performClick()
        }
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
    }

    /**
     * Opens the card page from the list, once the list has loaded, sends its form with the number
     * and feeds its answer back; returns once the reload that the answer starts has landed (loads
     * run side by side: one still running would land after the next, with the list it read before).
     */
    private fun addOnCardPage(main: MainActivity, cardsView: View, number: String) {
        val cards = ViewModelProvider(MainScreens.screen(main)!!)[PickCardViewModel::class.java].cardsLiveData
        val before = Start.await("cards loaded") { cards.value as? EventResult.Success }
        cardsView.findViewById<View>(R.id.bankLogo).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(TBSCardBuilderActivity::class.java, intent).setup()
        val web = page.get().findViewById<WebView>(R.id.webView)
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.startsWith(backend.hostUrl()) && url.contains("method=cards&operation=add-a-new-bank-card") && url.contains("edata="))
        // An ordinary redirect on the way, such as the bank's 3-D Secure page, is left to the page.
        assertTrue(!shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://acs.bank.example/3ds"))
        val post = URL(url).openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write("number=$number&expiry=12/29".toByteArray()) }
        val answer = post.getHeaderField("Location")
        assertTrue(answer, !shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, answer) && page.get().isFinishing)
        page.destroy()
        Start.await("reload") { cards.value.let { it is EventResult.Success && it !== before } }
    }

    @Test
    fun addsACardMakesItMainAndDeletesTheOld() {
        val main = MainScreens.signIn(backend)
        main.openNewActivity(Treenodes(0, treenodeId = 1002, fkItemId = -303))
        val list = Start.await("bank cards") { (MainScreens.screen(main) as? BankCardsFragment)?.view?.takeIf { it.isShown } }!!
        Start.await("stored card") { list.findViewById<ViewPager2>(R.id.cardsPager).adapter?.itemCount == 1 }

        // The card's payment and its details.
        val history = list.findViewById<RecyclerView>(R.id.recycler)
        Start.await("payment") { history.findViewHolderForAdapterPosition(0) }!!.itemView.performClick()
        val info = Start.await("transaction") { (MainScreens.screen(main) as? BankCardTransactionInfoFragment)?.view?.takeIf { it.isShown } }!!
        assertEquals("10 GEL", info.findViewById<TextView>(R.id.amountText).text.toString())
        MainScreens.nav(main).popBackStack()
        val cardsView = Start.await("bank cards again") { (MainScreens.screen(main) as? BankCardsFragment)?.view?.takeIf { it.isShown } }!!

        // Add a card: the card page gets the encrypted query; the page's answer closes it. Wrong
        // card data is refused with the page's text and the list stays as it was.
        addOnCardPage(main, cardsView, "1234")
        assertEquals("Wrong card data", ShadowToast.getTextOfLatestToast())
        Start.await("list kept") { cardsView.findViewById<ViewPager2>(R.id.cardsPager).let { it.adapter?.itemCount == 1 } }
        addOnCardPage(main, cardsView, "5555444433331111")
        assertEquals("Card added", ShadowToast.getTextOfLatestToast())
        Start.await("two cards") { cardsView.findViewById<ViewPager2>(R.id.cardsPager).adapter?.itemCount == 2 }

        // The new card (second) becomes main.
        // Swiped to it (the pager's smooth scrolls do not always settle under the host, so the test
        // reads pages, not scroll states); a reload that lands after the swipe puts the pager back
        // at the first card: swipe again then.
        Start.await("second card") {
            cardsView.findViewById<ViewPager2>(R.id.cardsPager).let {
                if (it.currentItem == 0) it.setCurrentItem(1, false)
                it.currentItem == 1
            }
        }
        pick(cardsView, R.id.cardSetMain)
        Start.await("new main card") { cards(main).contains("\"id\":2,\"mask\":\"555544******1111\",\"main\":true") }
        Start.await("main card message") { ShadowToast.getTextOfLatestToast() == "The card 555544******1111 is the main card now" }
        // The list reloads at its first card, the old one, which is deleted after confirming.
        Start.await("list reloaded") { cardsView.findViewById<ViewPager2>(R.id.cardsPager).let { it.currentItem == 0 } }
        pick(cardsView, R.id.cardEmpty)
        val confirm = Start.await("confirm") { MainScreens.dialogs(main).filterIsInstance<ConfirmDialogFragment>().firstOrNull()?.view }!!
        confirm.findViewById<View>(UiKitViewIds.viewIdR).performClick()
        Start.await("one card left") { cardsView.findViewById<ViewPager2>(R.id.cardsPager).adapter?.itemCount == 1 }
        assertEquals("The card 411111******1111 is deleted", ShadowToast.getTextOfLatestToast())
        assertEquals("[{\"id\":2,\"mask\":\"555544******1111\",\"main\":true}]", cards(main))
    }
}
