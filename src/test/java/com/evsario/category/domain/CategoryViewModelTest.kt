/*
 * Seeds the Room database with one language, English strings and two category trees, then asks
 * CategoryViewModel to open a treenode and reads the list it publishes. setUp builds a real
 * TreenodeRepository, odp service and analytics tracker over DataComponent's preferences, after
 * pointing KEY_URL_HOST at a loopback address. open waits for viewModel.items, and titles maps
 * each header or item to its treenode's title.
 */
package com.evsario.category.domain

import android.content.ContentValues
import app.account3.AccountRepository
import app.component.DataComponent
import app.crypto.CryptoManager
import com.evsario.special_offers.presentation.SpecialOfferItemBuilder
import app.eventbus.NavigationEventBus
import app.prefs.Preferences
import app.treenode.TreenodeRepository
import com.evsario.analytics.AnalyticsTracker
import com.evsario.data.db.RoomDB
import com.evsario.jobs.ProcessUpdateJobTest
import ge.beeline.odp.StandIn
import ge.beeline.odp.Start
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import treeview.TreeHeaderItem
import treeview.TreeIconItem
import treeview.TreeItem
import ge.beeline.odp.StandIn.Companion.row

/**
 * The category list: opening a treenode lists a header and its children from the local tree
 * (TreenodeRepository over the database); a category with a single child opens that child instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessUpdateJobTest.DataApp::class)
class CategoryViewModelTest {

    private lateinit var viewModel: CategoryViewModel

    @Before
    fun setUp() {
        StandIn.data()
        val prefs: Preferences = DataComponent.getComponent().prefs
        prefs.putString("KEY_URL_HOST", "http://127.0.0.1:9/")
        val db = RoomDB.getInstance()
        val rows = ArrayList<Pair<ContentValues, String>>()
        // Language id 1 is the FK_LANG_ID that every LOC_STRINGS row below refers to.
        rows += row("LANGUAGES", "PK_ID" to 1L, "LANG_CODE" to "en", "LANG_TITLE" to "English", "VISIBLE" to 1L, "ACTIVE" to 1L, "PRIORITY" to 1L)
        // item id = treenode id - 90, title key = item id; 200 is the category type
        listOf(100L to 0L, 101L to 100L, 102L to 100L, 103L to 101L, 104L to 102L,
            110L to 0L, 111L to 110L, 112L to 111L, 113L to 112L, 114L to 111L, 115L to 114L).forEach { (node, parent) ->
            val item = node - 90
            // Worked example: node 101 gets item 11, string key 11 with the value Node 101, and a
            // treenode under parent 100 whose priority equals its own id.
            rows += row("LOC_STRINGS", "KEY_ID" to item, "FK_LANG_ID" to 1L, "VALUE" to "Node $node")
            rows += row("ITEMS", "ITEM_ID" to item, "FK_ITEM_TYPE" to 200L, "P_TITLE_KEY" to item, "ITEM_CONTENT" to 0L,
                *listOf("P_RECOMMENDED_BLOCK_ID", "P_CATEGORY_ID", "P_PARENT_ID", "REF_COUNT", "P_TARGETING_TMPL_ID",
                    "DAYS_COUNT", "HIDE_BUTTON", "P_EXTERNAL_URL_KEY", "P_MP_HINT_KEY", "P_IMAGE_ID", "P_MP_PROMO_TEXT_KEY",
                    "P_ICON_ID", "P_LIST_DESCRIPTION_KEY").map { it to 0L }.toTypedArray())
            rows += row("TREENODES", "TREENODE_ID" to node, "P_PARENT_ID" to parent, "P_ITEM_ID" to item, "PRIORITY" to node, "ROOT_ITEM_ID" to 0L)
        }
        // All rows go in through a single replaceAll call, in insertion order: the language first,
        // then each node's string, item and treenode.
        db.replaceAll(LinkedHashMap<ContentValues, String>().apply { rows.forEach { put(it.first, it.second) } }.entries)
        val service = NetworkModule().createOdpService(CryptoManager(prefs), emptyList<Any>(), prefs, NavigationEventBus())
        viewModel = CategoryViewModel(
            TreenodeRepository(service, db.treenodeDao(), prefs),
            AnalyticsTracker(emptyList(), prefs, AccountRepository(prefs)),
            prefs,
            SpecialOfferItemBuilder()
        )
    }

    @After
    fun tearDown() {
        // Closes the shared instance that setUp filled.
        RoomDB.getInstance().close()
    }

    private fun open(treenodeId: Long): List<Any> {
        viewModel.openTreenode(treenodeId)
        // Returns only once items holds a value; peek reads the list out of it.
        return Start.await("items") { viewModel.items.value }.peek()
    }

    /**
     * Each element must be a TreeItem or a TreeHeaderItem; anything else fails the cast.
     */
    private fun List<Any>.titles() = map { ((it as? TreeItem)?.treenode ?: (it as TreeHeaderItem).treenode).title }

    @Test
    fun aCategoryListsAHeaderAndItsChildren() {
        // Node 100 has children 101 and 102, so the expected list is its own header followed by
        // those two as TreeIconItem, in that order.
        val items = open(100)
        assertEquals(listOf("Node 100", "Node 101", "Node 102"), items.titles())
        assertEquals(TreeHeaderItem::class.java, items[0].javaClass)
        assertEquals(listOf(TreeIconItem::class.java, TreeIconItem::class.java), items.drop(1).map { it.javaClass })
    }

    @Test
    fun aCategoryWithASingleChildOpensThatChild() {
        // The only child of 110 is 111, so the list is 111's header followed by its children 112
        // and 114; 113 and 115, one level further down, do not appear.
        assertEquals(listOf("Node 111", "Node 112", "Node 114"), open(110).titles())
    }
}
