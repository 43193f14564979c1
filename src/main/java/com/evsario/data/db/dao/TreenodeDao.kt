/*
 * Reads the navigation tree stored in TREENODES joined with ITEMS, mostly through hand-built SQL
 * on RoomDB's readable database, and trims it to what the stored account may see. Root, child and
 * current-child queries share one pattern: when any targeting template exists and a current
 * language is set, they add the targetingFilter condition, which combines segment, subscriber,
 * region and language checks; otherwise nodes come back unfiltered. Every raw result goes through
 * queryCursor. The SOC lookups match a SOC against each item's CARD_SOC_LIST and can store the
 * matching node id in preferences.
 */
package com.evsario.data.db.dao

import android.database.Cursor
import android.text.TextUtils
import androidx.room.Query
import com.evsario.data.db.RoomDB
import com.evsario.data.db.tables.Languages
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.PricePlan
import com.evsario.data.model.TargetingCheckResult
import app.component.DataComponent
import java.util.AbstractMap
import java.util.Locale
import evsario.com.odp_utils.ParseUtils
import evsario.com.odp_utils.StringUtils

import app.prefs.AppPrefs

interface TreenodeDao {
    /**
     * Roots are nodes with P_PARENT_ID=0 whose item type is 1, 6 or from 200 to 299, excluding
     * item -112, ordered by PRIORITY. The join with TARGETING_TEMPLATES repeats a row for each
     * template it matches, which is why DISTINCT is needed.
     */
    fun getRootNodes(): List<Treenodes> {
        val database = RoomDB.getInstance()
        val accumulatorCount = database.targetingTemplatesDao().getCount()
        val languages = database.languagesDao().getCurrentLanguage()
        // Filtering is skipped when the template table is empty or no current language is stored,
        // so every root then shows.
        val sql = if (accumulatorCount > 0 && languages != null) {
            ("select distinct t.* from ITEMS a, TREENODES t, TARGETING_TEMPLATES x where t.P_ITEM_ID = a.ITEM_ID"
                    + " and t.P_PARENT_ID=0 and a.ITEM_ID!=-112 and (a.FK_ITEM_TYPE=1 or a.FK_ITEM_TYPE=6"
                    + " or (a.FK_ITEM_TYPE<300 and a.FK_ITEM_TYPE>=200)) and "
                    + targetingFilter("x", "a", languages)
                    + " order by t.PRIORITY")
        } else {
            ("select distinct t.* from ITEMS a ,TREENODES t  where t.P_ITEM_ID = a.ITEM_ID"
                    + " and t.P_PARENT_ID=0 and a.ITEM_ID!=-112 and (a.FK_ITEM_TYPE=1 or a.FK_ITEM_TYPE=6"
                    + " or (a.FK_ITEM_TYPE<300 and a.FK_ITEM_TYPE>=200)) order by t.PRIORITY")
        }
        return queryCursor(database.openHelper.readableDatabase.query(sql))
    }

    /**
     * Unlike getRootNodes, no item-type or -112 condition applies here; parentId is concatenated
     * into the SQL as a number.
     */
    fun getChildren(parentId: Long): List<Treenodes> {
        val database = RoomDB.getInstance()
        val accumulatorCount = database.targetingTemplatesDao().getCount()
        val languages = database.languagesDao().getCurrentLanguage()
        val sql = if (accumulatorCount > 0 && languages != null) {
            ("select distinct t.* from ITEMS a, TREENODES t, TARGETING_TEMPLATES x where t.P_ITEM_ID = a.ITEM_ID"
                    + " and t.P_PARENT_ID=" + parentId
                    + " and " + targetingFilter("x", "a", languages)
                    + " order by t.PRIORITY")
        } else {
            ("select distinct t.* from ITEMS a, TREENODES t  where t.P_ITEM_ID = a.ITEM_ID"
                    + " and t.P_PARENT_ID=" + parentId
                    + " order by t.PRIORITY")
        }
        return queryCursor(database.openHelper.readableDatabase.query(sql))
    }

    /**
     * A node that opens a screen of its own (a card, news or shop item, an external link, or one of
     * the app's screens named by a negative item id) stands as it is; a menu node only while it has
     * children to show.
     */
    fun hasValidChildren(treenode: Treenodes): Boolean {
        // A node whose item is not loaded never counts as valid.
        val item = treenode.item ?: return false
        if (item.isNewActivityItem() || item.hasExternalLink() || treenode.fkItemId < 0) return true
        // getChildren applies the targeting filter, so a menu whose children are all filtered out
        // is treated as having none.
        return getChildren(treenode.treenodeId).isNotEmpty()
    }

    /**
     * Children of the node that holds item -1, with the -112 exclusion and the targeting filter
     * but no item-type condition.
     */
    fun getCurrentChildren(): List<Treenodes> {
        val parentId = getTreenodeIdByItemId(-1L)
        if (parentId < 0) {
            return ArrayList<Treenodes>()
        }
        val database = RoomDB.getInstance()
        val accumulatorCount = database.targetingTemplatesDao().getCount()
        val languages = database.languagesDao().getCurrentLanguage()
        val sql = if (accumulatorCount > 0 && languages != null) {
            ("select distinct t.* from ITEMS a, TREENODES t, TARGETING_TEMPLATES x where (t.P_PARENT_ID=" + parentId
                    + " ) and a.ITEM_ID=P_ITEM_ID and a.ITEM_ID!=-112 and "
                    + targetingFilter("x", "a", languages)
                    + " order by PRIORITY")
        } else {
            ("select distinct t.* from ITEMS a ,TREENODES t  where (t.P_PARENT_ID=" + parentId
                    + " ) and a.ITEM_ID=P_ITEM_ID and a.ITEM_ID!=-112 order by PRIORITY")
        }
        return queryCursor(database.openHelper.readableDatabase.query(sql))
    }

    /**
     * Returns 0, not a negative value, when no node holds the item.
     */
    fun getTreenodeIdByItemId(itemId: Long): Long {
        val node = findByItemId(itemId)
        return if (node != null) node.treenodeId else 0L
    }

    /**
     * Returns the title path and the item-id path of a node, root first. For node C (item 30)
     * whose parent B (item 20) has parent A (item 10, fkParentId 0), both start as /B and /20, the
     * loop prepends /A and /10 and stops because A's fkParentId is 0, then /C and /30 are
     * appended, giving /A/B/C and /10/20/30. A node with no parent, or that is its own parent,
     * gives just /C and /30.
     */
    fun buildPathEntry(treenode: Treenodes): AbstractMap.SimpleEntry<String, String> {
        val path = StringBuilder()
        val pathIds = StringBuilder()
        val parent = treenode.parent
        if (parent != null && parent != treenode) {
            path.append("/").append(parent.title)
            pathIds.append("/").append(parent.fkItemId)
            var current = parent
            // Walks up the tree, prepending each ancestor until a root node is reached
            while (true) {
                // current is non-null on each pass because the loop breaks as soon as a parent is
                // null.
                current = current!!.parent
                if (current == null) break
                path.insert(0, "/" + current.title)
                pathIds.insert(0, "/" + current.fkItemId)
                // Stops after adding a node with a non-positive parent id, so the walk ends at a
                // root even if that root has a parent reference set.
                if (current.fkParentId <= 0) break
            }
            path.append("/").append(treenode.title)
            pathIds.append("/").append(treenode.fkItemId)
        } else {
            path.append("/").append(treenode.title)
            pathIds.append("/").append(treenode.fkItemId)
        }
        return AbstractMap.SimpleEntry(path.toString(), pathIds.toString())
    }

    /**
     * Searches depth-first through getChildren, so every level visited runs further queries; the
     * first match ends the search.
     */
    fun hasNewActivity(treenode: Treenodes): Boolean {
        if (treenode.item != null && treenode.item?.isNewActivityItem() == true) {
            return true
        }
        for (child in getChildren(treenode.treenodeId)) {
            if (child.item == null) continue
            // A child that checkTargeting flags as an error is skipped together with its whole
            // subtree.
            if (checkTargeting(child).isError) continue
            val item = child.item
            if ((item != null && item.isNewActivityItem()) || hasNewActivity(child)) {
                return true
            }
        }
        return false
    }

    /**
     * LIMIT 1 returns the first matching row, or null when none match.
     */
    @Query("SELECT * FROM TREENODES WHERE TREENODE_ID = :treenodeId  LIMIT 1")
    fun findByTreenodeId(treenodeId: Long): Treenodes?

    @Query("SELECT * FROM TREENODES WHERE P_ITEM_ID = :itemId  LIMIT 1")
    fun findByItemId(itemId: Long): Treenodes?

    @Query("DELETE FROM TREENODES")
    fun deleteAll()

    @Query("DELETE FROM TREENODES WHERE TREENODE_ID = :treenodeId")
    fun deleteByTreenodeId(treenodeId: Long)

    /**
     * Without an item the result carries template id -1 and code 0. A stored account with no
     * service matching cardSocList, or a failed checkNewsDate, gives the item's template id with
     * code 1; otherwise code 0. With no stored account the service check is skipped, and the
     * message is always empty.
     */
    fun checkTargeting(treenode: Treenodes): TargetingCheckResult {
        val item = treenode.item
        if (item == null) {
            return TargetingCheckResult(-1L, 0, "")
        }
        val accountData = AccountData.getStored()
        if (accountData != null && !accountData.hasServiceMatching(
                treenode.cardSocList
            )
        ) {
            return TargetingCheckResult(
                item.pTargetingTmplId,
                1,
                ""
            )
        }
        if (!item.checkNewsDate()) {
            return TargetingCheckResult(
                item.pTargetingTmplId,
                1,
                ""
            )
        }
        return TargetingCheckResult(item.pTargetingTmplId, 0, "")
    }

    /**
     * The LIKE clause is only a substring prefilter on the upper-cased, normalized SOC, with
     * single quotes doubled so the value stays inside the SQL literal. Each candidate is then
     * confirmed by comparing normalized entries of getSocArray case-insensitively, so for SOC AB a
     * list holding only XAB1 passes LIKE but is rejected. Null or empty input, no match, or any
     * exception gives null.
     */
    fun findBySocList(soc: String?): Treenodes? {
        if (soc == null || soc.isEmpty()) {
            return null
        }
        val normalizedSoc = StringUtils.normalize(soc.uppercase(Locale.ROOT))
        val sql = ("select distinct t.* from ITEMS a, TREENODES t  where t.P_ITEM_ID = a.ITEM_ID"
                + " and upper(a.CARD_SOC_LIST) like '%" + normalizedSoc.replace("'", "''") + "%'")
        try {
            for (node in queryCursor(RoomDB.getInstance().openHelper.readableDatabase.query(sql))) {
                val itemSoc = node.item?.getSocArray() ?: continue
                for (item in itemSoc) {
                    if (StringUtils.normalize(soc).equals(
                            StringUtils.normalize(item), ignoreCase = true
                        )
                    ) {
                        return node
                    }
                }
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * A non-null plan first resets the stored id to -1, so a plan whose SOC is empty or matches
     * nothing clears any earlier node; only a found id of 0 or more replaces it. A null plan
     * leaves the preference untouched.
     */
    fun saveCurrentTargetingNode(pricePlan: PricePlan?) {
        val prefs = DataComponent.getComponent().prefs
        if (pricePlan != null) {
            prefs.putLong("KEY_CURRENT_TP_TREENODE_ID", -1L)
            val soc = StringUtils.normalizeSoc(pricePlan.soc)
            if (!TextUtils.isEmpty(soc)) {
                val treenodeId = findTreenodeIdBySoc(soc)
                if (treenodeId >= 0) {
                    prefs.putLong("KEY_CURRENT_TP_TREENODE_ID", treenodeId)
                }
            }
        }
    }

    // SQL condition that keeps only items whose targeting template matches the current subscriber
    private fun targetingFilter(
        templateTable: String,
        itemsTable: String,
        languages: Languages
    ): String {
        // Items with P_TARGETING_TMPL_ID of 0 or less pass against any template row. Others need a
        // template with the same id that passes the segment and subscriber checks and whose
        // REGION_LIST and LANG_LIST contain the region and language id as substrings.
        return ("(" + itemsTable + ".P_TARGETING_TMPL_ID <= 0 or ("
                + templateTable + ".TEMPLATE_ID=" + itemsTable + ".P_TARGETING_TMPL_ID"
                + " and " + segmentFilter(templateTable) + " and " + subscriberFilter(templateTable)
                + " and " + templateTable + ".REGION_LIST like '%" + AppPrefs.getRegion() + "%'"
                + " and " + templateTable + ".LANG_LIST like '%" + languages.langId + "%'))")
    }

    /**
     * Requires the template's SEGMENT_MASK to share a bit with the stored account's segment; with
     * no account or an empty segment the mask is tested against 8.
     */
    private fun segmentFilter(templateTable: String): String {
        val accountData = AccountData.getStored()
        return if (accountData != null && !TextUtils.isEmpty(accountData.segment)) {
            templateTable + ".SEGMENT_MASK&" + accountData.segment + " != 0 "
        } else {
            templateTable + ".SEGMENT_MASK&8 != 0 "
        }
    }

    /**
     * With a stored account the template's SUBSCRIBER_RULES must hold the text 'true'; without
     * one, only templates with SHOW_BY_DEFAULT=1 qualify.
     */
    private fun subscriberFilter(templateTable: String): String {
        return if (AccountData.getStored() != null) {
            "$templateTable.SUBSCRIBER_RULES='true'"
        } else {
            "$templateTable.SHOW_BY_DEFAULT=1"
        }
    }

    /**
     * Maps each row, in cursor order so the query's ORDER BY is kept, to a Treenodes built from
     * six columns, and closes the cursor through use; a null or empty cursor gives an empty list.
     */
    private fun queryCursor(cursor: Cursor?): List<Treenodes> {
        if (cursor == null) {
            return emptyList()
        }
        return cursor.use {
            if (cursor.getCount() < 1) {
                emptyList()
            } else {
                val result: MutableList<Treenodes> = ArrayList<Treenodes>()
                val n = cursor.getCount()
                for (i in 0 until n) {
                    cursor.moveToPosition(i)
                    result.add(
                        Treenodes(
                            cursor.getLong(cursor.getColumnIndex("Id")),
                            cursor.getLong(cursor.getColumnIndex("TREENODE_ID")),
                            cursor.getLong(cursor.getColumnIndex("P_PARENT_ID")),
                            cursor.getLong(cursor.getColumnIndex("P_ITEM_ID")),
                            cursor.getInt(cursor.getColumnIndex("PRIORITY")),
                            cursor.getLong(cursor.getColumnIndex("ROOT_ITEM_ID"))
                        )
                    )
                }
                result
            }
        }
    }

    // Returns -100500 when no tree node matches the given SOC
    private fun findTreenodeIdBySoc(soc: String?): Long {
        if (soc == null || soc.isEmpty()) {
            return -100500L
        }
        val normalizedSoc = soc.uppercase(Locale.US)
        // Rows are ordered by P_ITEM_ID descending, so when several items list the SOC, the node
        // of the highest item id wins.
        val sql = ("select distinct t.TREENODE_ID, a.CARD_SOC_LIST from ITEMS a, TREENODES t"
                + "  where t.P_ITEM_ID = a.ITEM_ID and upper(a.CARD_SOC_LIST) like '%"
                + StringUtils.normalize(normalizedSoc).replace("'", "''")
                + "%' order by P_ITEM_ID desc")
        val cursor = RoomDB.getInstance().openHelper.readableDatabase.query(sql)
        // An empty result closes the cursor here, since the finally below is only reached for
        // non-empty results.
        if (cursor.getCount() < 1) {
            ParseUtils.closeCursor(cursor)
            return -100500L
        }
        try {
            val n = cursor.getCount()
            for (i in 0 until n) {
                cursor.moveToPosition(i)
                val treenodeId = cursor.getLong(cursor.getColumnIndex("TREENODE_ID"))
                val cardSocList = cursor.getString(cursor.getColumnIndex("CARD_SOC_LIST"))
                // Candidates are split by ItemsDao.splitCardSocList, and an entry matches only
                // when it equals the SOC case-insensitively after both are normalized.
                for (item in RoomDB.getInstance().itemsDao().splitCardSocList(cardSocList)) {
                    if (StringUtils.normalize(soc).equals(
                            StringUtils.normalize(item), ignoreCase = true
                        )
                    ) {
                        return treenodeId
                    }
                }
            }
            return -100500L
        } catch (e: Exception) {
            // Any failure while reading is logged and treated as no match; the finally block
            // closes the cursor either way.
            e.printStackTrace()
            return -100500L
        } finally {
            ParseUtils.closeCursor(cursor)
        }
    }
}
