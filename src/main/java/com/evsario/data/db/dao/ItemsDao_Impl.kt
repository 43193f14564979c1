/*
 * Maps Items objects to and from rows of ITEMS. The init block builds an insert adapter and a
 * delete-by-Id adapter once per instance. deleteByItemId and queryItem each prepare a statement,
 * bind the ITEM_ID argument, run it through performBlocking on the stored RoomDatabase and close
 * it in finally. One DateConverter turns Date fields into Long timestamps on write and back on
 * read. Columns are written by position but read by name.
 */
package com.evsario.data.db.dao

import kotlin.reflect.KClass
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.evsario.data.db.DateConverter
import com.evsario.data.db.tables.Items
import java.util.Date

/**
 * Only deleteByItemId and queryItem are overridden. getItem, containsCardSoc and splitCardSocList
 * keep the interface bodies.
 */
public class ItemsDao_Impl(
  private val __db: RoomDatabase,
) : ItemsDao {
  /**
   * Assigned once in init. Its createQuery gives the SQL, and bind fills the 22 parameters for
   * each entity passed to it.
   */
  private val __insertAdapterOfItems: EntityInsertAdapter<Items>

  private val __deleteAdapterOfItems: EntityDeleteOrUpdateAdapter<Items>

  /**
   * Shared by bind and queryItem, so a Date written through toTimestamp is read back through the
   * same instance's fromTimestamp.
   */
  private val __converters: DateConverter = DateConverter()

  /**
   * Runs during construction, so both adapters exist before any method of this DAO can use them.
   */
  init {
    this.__insertAdapterOfItems = object : EntityInsertAdapter<Items>() {
      // OR REPLACE deletes any row that conflicts on a unique key and inserts this one. nullif(?,
      // 0) binds an entity id of 0 as NULL rather than 0.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ITEMS` (`Id`,`ITEM_ID`,`CARD_SOC_LIST`,`P_RECOMMENDED_BLOCK_ID`,`P_CATEGORY_ID`,`P_PARENT_ID`,`REF_COUNT`,`P_TARGETING_TMPL_ID`,`NEWS_END_DATE`,`NEWS_PUB_DATE`,`FK_ITEM_TYPE`,`DAYS_COUNT`,`HIDE_BUTTON`,`P_EXTERNAL_URL_KEY`,`P_LIST_TEMPLATE_ID`,`P_MP_HINT_KEY`,`P_IMAGE_ID`,`P_TITLE_KEY`,`P_MP_PROMO_TEXT_KEY`,`P_ICON_ID`,`P_LIST_DESCRIPTION_KEY`,`ITEM_CONTENT`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind positions 1..22 must follow the column order in createQuery. Adding or moving a
      // column means renumbering every later index.
      protected override fun bind(statement: SQLiteStatement, entity: Items) {
        // Id comes first to match `Id` in the column list. ITEM_ID, the column the DAO methods
        // query by, follows at position 2.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.itemId)
        val _tmpCardSocList: String? = entity.cardSocList
        // A null cardSocList is stored as SQL NULL, and queryItem's isNull check turns it back
        // into null.
        if (_tmpCardSocList == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCardSocList)
        }
        statement.bindLong(4, entity.pRecommendedBlockId)
        // categoryId goes to P_CATEGORY_ID and fkParentId to P_PARENT_ID. Field and column names
        // differ here, so only position links them.
        statement.bindLong(5, entity.categoryId)
        statement.bindLong(6, entity.fkParentId)
        // Int fields are widened to Long here. queryItem narrows them back with toInt().
        statement.bindLong(7, entity.refCount.toLong())
        statement.bindLong(8, entity.pTargetingTmplId)
        // Dates are stored as timestamps through DateConverter. A null result is written as SQL
        // NULL, not 0.
        val _tmp: Long? = __converters.toTimestamp(entity.newsEndDate)
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp)
        }
        val _tmp_1: Long? = __converters.toTimestamp(entity.newsPubDate)
        if (_tmp_1 == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp_1)
        }
        // itemType is written to FK_ITEM_TYPE, the column queryItem reads it back from.
        statement.bindLong(11, entity.itemType.toLong())
        statement.bindLong(12, entity.daysCount.toLong())
        // The Boolean is stored as 1 or 0. queryItem treats any nonzero value as true.
        val _tmp_2: Int = if (entity.hideButton) 1 else 0
        statement.bindLong(13, _tmp_2.toLong())
        // externalLinkKey is stored in the P_EXTERNAL_URL_KEY column.
        statement.bindLong(14, entity.externalLinkKey)
        val _tmpPListTemplateId: String? = entity.pListTemplateId
        if (_tmpPListTemplateId == null) {
          statement.bindNull(15)
        } else {
          // Besides CARD_SOC_LIST at position 3, this is the only column bound as text, and both
          // bind NULL for a null value.
          statement.bindText(15, _tmpPListTemplateId)
        }
        statement.bindLong(16, entity.pMpHintKey)
        statement.bindLong(17, entity.pImageId)
        statement.bindLong(18, entity.pTitleKey)
        statement.bindLong(19, entity.pMpPromoTextKey)
        statement.bindLong(20, entity.pIconId)
        statement.bindLong(21, entity.pListDescriptionKey)
        // ITEM_CONTENT is the 22nd and last column in the insert's column list.
        statement.bindLong(22, entity.itemContent)
      }
    }
    // Built in the same init pass. Its bind fills the single placeholder from entity.id and
    // ignores every other field.
    this.__deleteAdapterOfItems = object : EntityDeleteOrUpdateAdapter<Items>() {
      // This matches on the primary key Id, unlike deleteByItemId, which matches ITEM_ID and may
      // remove several rows.
      protected override fun createQuery(): String = "DELETE FROM `ITEMS` WHERE `Id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Items) {
        // Only the key is bound. If no row has that Id, the delete changes nothing.
        statement.bindLong(1, entity.id)
      }
    }
  }

  override fun deleteByItemId(itemId: Long) {
    // The id is bound as a parameter rather than written into the SQL, so the statement text is
    // the same on every call.
    val _sql: String = "DELETE FROM ITEMS WHERE ITEM_ID = ?"
    // This is a write, run inside a transaction.
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, itemId)
        // A single step executes the DELETE. Matching no rows is not an error.
        _stmt.step()
      } finally {
        // Closing in finally releases the statement whether step succeeds or throws, and any
        // exception still reaches the caller.
        _stmt.close()
      }
    }
  }

  override fun queryItem(itemId: Long): Items? {
    // LIMIT 1 stops after the first match. With no ORDER BY, the query does not fix which row
    // comes back when several rows share the ITEM_ID.
    val _sql: String = "SELECT * FROM ITEMS WHERE ITEM_ID = ? LIMIT 1"
    // Read-only access with no transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, itemId)
        // Indexes are resolved by column name, so a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "ITEM_ID")
        val _columnIndexOfCardSocList: Int = getColumnIndexOrThrow(_stmt, "CARD_SOC_LIST")
        val _columnIndexOfPRecommendedBlockId: Int = getColumnIndexOrThrow(_stmt,
            "P_RECOMMENDED_BLOCK_ID")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "P_CATEGORY_ID")
        val _columnIndexOfFkParentId: Int = getColumnIndexOrThrow(_stmt, "P_PARENT_ID")
        val _columnIndexOfRefCount: Int = getColumnIndexOrThrow(_stmt, "REF_COUNT")
        val _columnIndexOfPTargetingTmplId: Int = getColumnIndexOrThrow(_stmt,
            "P_TARGETING_TMPL_ID")
        val _columnIndexOfNewsEndDate: Int = getColumnIndexOrThrow(_stmt, "NEWS_END_DATE")
        val _columnIndexOfNewsPubDate: Int = getColumnIndexOrThrow(_stmt, "NEWS_PUB_DATE")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "FK_ITEM_TYPE")
        val _columnIndexOfDaysCount: Int = getColumnIndexOrThrow(_stmt, "DAYS_COUNT")
        val _columnIndexOfHideButton: Int = getColumnIndexOrThrow(_stmt, "HIDE_BUTTON")
        val _columnIndexOfExternalLinkKey: Int = getColumnIndexOrThrow(_stmt, "P_EXTERNAL_URL_KEY")
        val _columnIndexOfPListTemplateId: Int = getColumnIndexOrThrow(_stmt, "P_LIST_TEMPLATE_ID")
        val _columnIndexOfPMpHintKey: Int = getColumnIndexOrThrow(_stmt, "P_MP_HINT_KEY")
        val _columnIndexOfPImageId: Int = getColumnIndexOrThrow(_stmt, "P_IMAGE_ID")
        val _columnIndexOfPTitleKey: Int = getColumnIndexOrThrow(_stmt, "P_TITLE_KEY")
        val _columnIndexOfPMpPromoTextKey: Int = getColumnIndexOrThrow(_stmt, "P_MP_PROMO_TEXT_KEY")
        val _columnIndexOfPIconId: Int = getColumnIndexOrThrow(_stmt, "P_ICON_ID")
        val _columnIndexOfPListDescriptionKey: Int = getColumnIndexOrThrow(_stmt,
            "P_LIST_DESCRIPTION_KEY")
        val _columnIndexOfItemContent: Int = getColumnIndexOrThrow(_stmt, "ITEM_CONTENT")
        val _result: Items?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpItemId: Long
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
          val _tmpCardSocList: String?
          if (_stmt.isNull(_columnIndexOfCardSocList)) {
            _tmpCardSocList = null
          } else {
            _tmpCardSocList = _stmt.getText(_columnIndexOfCardSocList)
          }
          val _tmpPRecommendedBlockId: Long
          _tmpPRecommendedBlockId = _stmt.getLong(_columnIndexOfPRecommendedBlockId)
          val _tmpCategoryId: Long
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
          val _tmpFkParentId: Long
          _tmpFkParentId = _stmt.getLong(_columnIndexOfFkParentId)
          val _tmpRefCount: Int
          // toInt() keeps only the low 32 bits if the stored value exceeds the Int range.
          _tmpRefCount = _stmt.getLong(_columnIndexOfRefCount).toInt()
          val _tmpPTargetingTmplId: Long
          _tmpPTargetingTmplId = _stmt.getLong(_columnIndexOfPTargetingTmplId)
          val _tmpNewsEndDate: Date?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfNewsEndDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfNewsEndDate)
          }
          // fromTimestamp receives null for a NULL column and the stored Long otherwise, mirroring
          // toTimestamp in bind.
          _tmpNewsEndDate = __converters.fromTimestamp(_tmp)
          val _tmpNewsPubDate: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfNewsPubDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfNewsPubDate)
          }
          _tmpNewsPubDate = __converters.fromTimestamp(_tmp_1)
          val _tmpItemType: Int
          // bind widens FK_ITEM_TYPE and DAYS_COUNT from Int, so toInt() returns values written
          // from an Int unchanged. For example, 7L becomes 7.
          _tmpItemType = _stmt.getLong(_columnIndexOfItemType).toInt()
          val _tmpDaysCount: Int
          _tmpDaysCount = _stmt.getLong(_columnIndexOfDaysCount).toInt()
          val _tmpHideButton: Boolean
          val _tmp_2: Int
          // HIDE_BUTTON is read as a number and compared against zero, e.g. a stored 1 gives true
          // and 0 gives false.
          _tmp_2 = _stmt.getLong(_columnIndexOfHideButton).toInt()
          _tmpHideButton = _tmp_2 != 0
          val _tmpExternalLinkKey: Long
          _tmpExternalLinkKey = _stmt.getLong(_columnIndexOfExternalLinkKey)
          val _tmpPListTemplateId: String?
          if (_stmt.isNull(_columnIndexOfPListTemplateId)) {
            _tmpPListTemplateId = null
          } else {
            _tmpPListTemplateId = _stmt.getText(_columnIndexOfPListTemplateId)
          }
          val _tmpPMpHintKey: Long
          _tmpPMpHintKey = _stmt.getLong(_columnIndexOfPMpHintKey)
          val _tmpPImageId: Long
          _tmpPImageId = _stmt.getLong(_columnIndexOfPImageId)
          val _tmpPTitleKey: Long
          _tmpPTitleKey = _stmt.getLong(_columnIndexOfPTitleKey)
          val _tmpPMpPromoTextKey: Long
          _tmpPMpPromoTextKey = _stmt.getLong(_columnIndexOfPMpPromoTextKey)
          val _tmpPIconId: Long
          _tmpPIconId = _stmt.getLong(_columnIndexOfPIconId)
          val _tmpPListDescriptionKey: Long
          _tmpPListDescriptionKey = _stmt.getLong(_columnIndexOfPListDescriptionKey)
          val _tmpItemContent: Long
          // ITEM_CONTENT is read as a Long, the same type bind writes at position 22.
          _tmpItemContent = _stmt.getLong(_columnIndexOfItemContent)
          // These arguments are positional and must match the order of the Items constructor
          // parameters.
          _result = Items(_tmpId, _tmpItemId, _tmpCardSocList,
              _tmpPRecommendedBlockId, _tmpCategoryId,
              _tmpFkParentId, _tmpRefCount,
              _tmpPTargetingTmplId, _tmpNewsEndDate,
              _tmpNewsPubDate, _tmpItemType, _tmpDaysCount,
              _tmpHideButton, _tmpExternalLinkKey,
              _tmpPListTemplateId, _tmpPMpHintKey,
              _tmpPImageId, _tmpPTitleKey,
              _tmpPMpPromoTextKey, _tmpPIconId,
              _tmpPListDescriptionKey, _tmpItemContent)
        } else {
          // No row with this ITEM_ID yields null.
          _result = null
        }
        // The value returned from the lambda becomes performBlocking's result and therefore
        // queryItem's return value. The finally block still closes the statement first.
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, and the DateConverter this DAO uses is constructed inside the class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
