/*
 * Checks which menu items MenuRepository shows, using a Room database filled with four item and
 * treenode pairs. The repository's other dependencies are dynamic proxies. The preferences and
 * feature-filter proxies answer from the ints map and the letterNewsAllowed flag. A test therefore
 * changes what the repository sees by writing those two fields between calls.
 */
package app.codec2

import androidx.preference.PreferenceManager
import app.account.Session
import app.codes.CodeFilter
import app.prefs.AppPrefs
import app.prefs.Preferences
import com.evsario.data.db.RoomDB
import com.evsario.data.db.RoomDBTest
import com.evsario.net.ODPService
import ge.beeline.odp.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import ge.beeline.odp.StandIn.Companion.row

@RunWith(RobolectricTestRunner::class)
@Config(application = RoomDBTest.DataApp::class)
class MenuRepositoryTest {

    /**
     * Values the prefs proxy returns for getInt, by key; a key that is absent falls back to the
     * default the caller passes.
     */
    private val ints = HashMap<String, Int>()
    private var letterNewsAllowed = false

    private val prefs = proxy(Preferences::class.java) { name, args ->
        when (name) {
            "getInt" -> ints[args[0]] ?: args[1]
            else -> null
        }
    }
    /**
     * Answers letterNewsAllowed to every call, whatever the method.
     */
    private val features = proxy(CodeFilter::class.java) { _, _ -> letterNewsAllowed }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // AppPrefs.init is a static method called by reflection with the test application; it is
        // made accessible first, so the call works whatever its visibility.
        AppPrefs::class.java.getDeclaredMethod("init", android.content.Context::class.java)
            .apply { isAccessible = true }.invoke(null, app)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("preferences_selected_language_key", "en").commit()
        StandIn.data()
        RoomDB.getInstance().replaceAll(
            listOf(
                item(10L, 1L), node(100L, 10L, 1L),
                item(20L, 200L), node(200L, 20L, 2L),        // a category with no children
                item(-126L, 1L), node(300L, -126L, 3L),      // letter news
                item(-157L, 1L), node(400L, -157L, 4L),      // special offers
            ).associate { it }.entries
        )
    }

    @After
    fun tearDown() = RoomDB.getInstance().close()

    /**
     * Builds a new repository on each call, so each check starts from a fresh instance. The ODP
     * service and session proxies answer null, or a primitive zero.
     */
    private fun repository() = MenuRepository(
        proxy(ODPService::class.java) { _, _ -> null }, RoomDB.getInstance(), prefs, features,
        proxy(Session::class.java) { _, _ -> null },
    )

    private fun shownItems() = runBlocking { repository().getMenuItems() }.map { it.fkItemId }

    @Test
    fun menuHidesEmptyCategoriesOffersWithoutOffersAndLetterNewsUntilAllowedAndCounted() {
        // At first only item 10 shows: item 20 has no child node, special offers have no offers,
        // and letter news is not allowed.
        assertEquals(listOf(10L), shownItems())

        letterNewsAllowed = true
        // Letter news is now allowed but LETTER_NEWS_TOTAL_COUNT is unset, so getInt returns its
        // default and letter news stays hidden.
        assertEquals(listOf(10L), shownItems())

        ints["LETTER_NEWS_TOTAL_COUNT"] = 2
        // With a count of 2, letter news appears after item 10, matching its node priority 3
        // following priority 1.
        assertEquals(listOf(10L, -126L), shownItems())
    }

    /**
     * An ITEMS row with the given id and type, and 0 in every other column.
     */
    private fun item(id: Long, type: Long) = row(
        "ITEMS", "ITEM_ID" to id, "FK_ITEM_TYPE" to type, "P_TITLE_KEY" to 0L, "ITEM_CONTENT" to 0L,
        *listOf("P_RECOMMENDED_BLOCK_ID", "P_CATEGORY_ID", "P_PARENT_ID", "REF_COUNT", "P_TARGETING_TMPL_ID",
            "DAYS_COUNT", "HIDE_BUTTON", "P_EXTERNAL_URL_KEY", "P_MP_HINT_KEY", "P_IMAGE_ID", "P_MP_PROMO_TEXT_KEY",
            "P_ICON_ID", "P_LIST_DESCRIPTION_KEY").map { it to 0L }.toTypedArray(),
    )

    private fun node(id: Long, itemId: Long, priority: Long) =
        row("TREENODES", "TREENODE_ID" to id, "P_PARENT_ID" to 0L, "P_ITEM_ID" to itemId, "PRIORITY" to priority, "ROOT_ITEM_ID" to 0L)

    /**
     * A proxy that returns null for a primitive return type throws, so a null answer is replaced
     * by false, 0 or 0L for boolean, int and long methods.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
            answer(m.name, args ?: emptyArray()) ?: when (m.returnType) {
                java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; java.lang.Long.TYPE -> 0L; else -> null
            }
        })
}
