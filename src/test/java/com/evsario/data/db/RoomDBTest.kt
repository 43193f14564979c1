/*
 * Tests RoomDB on its own: copying the legacy database file, bulk loading of configuration rows,
 * and clearing. DataApp supplies the DataGraph that DataComponent hands out, and setUp initialises
 * AppPrefs by reflection, sets English and empties the config and string caches so that no test
 * reads another test's values. Each test calls RoomDB.init itself, because the first test needs
 * the legacy file in place before init runs; tearDown closes the instance.
 */
package com.evsario.data.db

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.preference.PreferenceManager
import app.codes.CodeFilter
import app.component.DataComponent
import app.component.DataGraph
import app.prefs.AppPrefs
import app.prefs.Preferences
import com.evsario.data.db.dao.ClientConfigStore
import com.evsario.data.db.dao.LocStringsSource
import com.evsario.data.ussdmenu.USSDItem
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import icons.IconLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import services.ContextService
import java.lang.reflect.Proxy
import ge.beeline.odp.StandIn.Companion.row

@RunWith(RobolectricTestRunner::class)
@Config(application = RoomDBTest.DataApp::class)
class RoomDBTest {

    /** An app whose component hands out the data graph the models read (icons, prefs). */
    class DataApp : Application(), GeneratedComponentManager<Any> {
        /**
         * Only iconLoader is real, and it is created on first use; prefs and cache are proxies,
         * and every contact name resolves to null.
         */
        private val graph = object : DataGraph, GeneratedComponent {
            override val prefs = unused(Preferences::class.java)
            override val iconLoader by lazy { IconLoader(this@DataApp) }
            override val cache = unused(CodeFilter::class.java)
            override val contactNameResolver = object : ContextService { override fun resolveName(number: String): String? = null }
        }

        override fun generatedComponent(): Any = graph

        /**
         * Proxy methods returning boolean, int or long answer false, 0 or 0L; every other method
         * answers null.
         */
        private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
            when (m.returnType) { java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; java.lang.Long.TYPE -> 0L; else -> null }
        })
    }

    /**
     * A getter, so it is read each time and always gives the current test's application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // init is not public, so it is invoked reflectively, and the null receiver makes it a
        // static call.
        AppPrefs::class.java.getDeclaredMethod("init", android.content.Context::class.java)
            .apply { isAccessible = true }.invoke(null, app)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("preferences_selected_language_key", "en").commit()
        // Runs after AppPrefs and the language are set; the tests call RoomDB.init after this.
        DataComponent.init(app)
        // These caches keep their contents between tests, so they are emptied before each one.
        ClientConfigStore.ConfigCache.cache.clear()
        LocStringsSource.reset()
    }

    @After
    fun tearDown() = RoomDB.getInstance().close()

    @Test
    fun firstOpenCopiesTheLegacyFileAndDeletesIt() {
        // Creates a database under the legacy name with one configuration row, so that init finds
        // it.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("beeline.ge.db").apply { parentFile?.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE CLIENT_CONFIGURATION (Id INTEGER PRIMARY KEY, KEY_ID TEXT, VALUE TEXT, P_STRING_VALUE_KEY INTEGER)")
            it.execSQL("INSERT INTO CLIENT_CONFIGURATION VALUES (1, 'SYNC_DATE', '2024-05-01', 0)")
        }

        RoomDB.init(app)

        // Checks that init built the Room instance, that the old row was carried over and that the
        // old file is gone.
        assertTrue(RoomDB.getInstance() is RoomDB_Impl)
        assertEquals("2024-05-01", RoomDB.getInstance().clientConfigStore().getString("SYNC_DATE"))
        assertFalse(app.getDatabasePath("beeline.ge.db").exists())
    }

    @Test
    fun configRowsReplaceAllIntoTreeStringsAndSettings() {
        RoomDB.init(app)
        val db = RoomDB.getInstance()
        // Insertion order puts the language and strings ahead of item 10, which refers to string
        // keys 7 and 8, and ahead of treenode 100, which refers to item 10.
        db.replaceAll(config(
            row("LANGUAGES", "PK_ID" to 1L, "LANG_CODE" to "en", "LANG_TITLE" to "English", "VISIBLE" to 1L, "ACTIVE" to 1L, "PRIORITY" to 1L),
            row("LOC_STRINGS", "KEY_ID" to 7L, "FK_LANG_ID" to 1L, "VALUE" to "Services"),
            row("LOC_STRINGS", "KEY_ID" to 8L, "FK_LANG_ID" to 1L, "VALUE" to "<card><ussd title=\"Check\" ussd=\"*100#\"/></card>"),
            row("ITEMS", "ITEM_ID" to 10L, "FK_ITEM_TYPE" to 1L, "P_TITLE_KEY" to 7L, "ITEM_CONTENT" to 8L,
                *listOf("P_RECOMMENDED_BLOCK_ID", "P_CATEGORY_ID", "P_PARENT_ID", "REF_COUNT", "P_TARGETING_TMPL_ID",
                    "DAYS_COUNT", "HIDE_BUTTON", "P_EXTERNAL_URL_KEY", "P_MP_HINT_KEY", "P_IMAGE_ID", "P_MP_PROMO_TEXT_KEY",
                    "P_ICON_ID", "P_LIST_DESCRIPTION_KEY").map { it to 0L }.toTypedArray()),
            row("TREENODES", "TREENODE_ID" to 100L, "P_PARENT_ID" to 0L, "P_ITEM_ID" to 10L, "PRIORITY" to 1L, "ROOT_ITEM_ID" to 0L),
            row("CLIENT_CONFIGURATION", "KEY_ID" to "CURRENCY", "VALUE" to "GEL", "P_STRING_VALUE_KEY" to 0L),
        ))
        // A second update of the same key replaces the row instead of adding one.
        db.replaceAll(config(row("CLIENT_CONFIGURATION", "KEY_ID" to "CURRENCY", "VALUE" to "USD", "P_STRING_VALUE_KEY" to 0L)))

        // single fails unless there is exactly one root: treenode 100 with parent 0.
        val root = db.treenodeDao().getRootNodes().single()
        assertEquals("Services", root.title)
        // Item 10's content key 8 holds card XML, and its first child parses to a USSDItem with
        // *100#.
        val card = root.item!!.cardItem!!
        assertEquals("*100#", (card.getItem(0) as USSDItem).ussdText.toString())
        assertEquals("USD", db.clientConfigStore().getString("CURRENCY"))
        // Unknown keys answer undefined from both stores, while string key 0 answers the empty
        // string.
        assertEquals("undefined", db.clientConfigStore().getString("MISSING"))
        assertEquals("undefined", db.locStringsSource().getString(99L))
        assertEquals("", db.locStringsSource().getString(0L))
    }

    @Test
    fun clearEmptiesTheTablesAndStoresStillWork() {
        RoomDB.init(app)
        val db = RoomDB.getInstance()
        // Element 5 is marked for 1 only, so the check with 2 shows the flag is kept per pair.
        db.viewedElementDao().markViewed(5L, 1)
        db.clientConfigStore().putValue("SYNC_DATE", "2024-05-01")
        assertTrue(db.viewedElementDao().isViewed(5L, 1))
        assertFalse(db.viewedElementDao().isViewed(5L, 2))

        db.clear()
        // Emptied here so the SYNC_DATE read below reaches the cleared table rather than the
        // cache.
        ClientConfigStore.ConfigCache.cache.clear()

        assertFalse(db.viewedElementDao().isViewed(5L, 1))
        assertEquals("undefined", db.clientConfigStore().getString("SYNC_DATE"))
        // Besides showing the table is empty, a count of 0 shows the DAO still works after clear.
        assertEquals(0, db.languagesDao().count)
    }

    /**
     * Turns the pairs from row into the entries of an insertion-ordered map, the form replaceAll
     * takes; ContentValues compare by value, so two identical rows would collapse into one entry.
     */
    private fun config(vararg rows: Pair<ContentValues, String>) =
        LinkedHashMap<ContentValues, String>().apply { rows.forEach { put(it.first, it.second) } }.entries
}
