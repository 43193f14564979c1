/*
 * Reads and writes TargetingTemplates rows in the TARGETING_TEMPLATES table through Room. Three
 * adapters built once in init hold the SQL and field binding for an upsert, a delete by Id and a
 * full-row update by Id. Of these, insert uses the upsert adapter. Counting, clearing and deleting
 * by TEMPLATE_ID prepare raw SQL on a connection from performBlocking and close each statement in
 * finally. Writes run on a writable connection inside a transaction, and the count runs read-only.
 */
package com.evsario.data.db.dao

import kotlin.reflect.KClass
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.evsario.data.db.tables.TargetingTemplates

public class TargetingTemplatesDao_Impl(
    private val __db: RoomDatabase,
) : TargetingTemplatesDao {
  private val __insertAdapterOfTargetingTemplates: EntityInsertAdapter<TargetingTemplates>

  private val __deleteAdapterOfTargetingTemplates: EntityDeleteOrUpdateAdapter<TargetingTemplates>

  private val __updateAdapterOfTargetingTemplates: EntityDeleteOrUpdateAdapter<TargetingTemplates>

  init {
    this.__insertAdapterOfTargetingTemplates = object : EntityInsertAdapter<TargetingTemplates>() {
      // nullif maps an Id of 0 to NULL so SQLite picks a fresh rowid; a nonzero Id that already
      // exists is replaced by OR REPLACE.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `TARGETING_TEMPLATES` (`Id`,`TEMPLATE_ID`,`REGION_LIST`,`SEGMENT_MASK`,`SHOW_BY_DEFAULT`,`SUBSCRIBER_RULES`,`LANG_LIST`,`NAME`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TargetingTemplates) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.templateId)
        val _tmpRegionList: String? = entity.regionList
        if (_tmpRegionList == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpRegionList)
        }
        // segmentMask is widened to Long because SQLite integers are bound as 64-bit values.
        statement.bindLong(4, entity.segmentMask.toLong())
        // The Boolean is stored as an integer, true as 1 and false as 0; the update adapter
        // repeats this encoding.
        val _tmp: Int = if (entity.showByDefault) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmpSubscriberRules: String? = entity.subscriberRules
        if (_tmpSubscriberRules == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpSubscriberRules)
        }
        val _tmpLangList: String? = entity.langList
        if (_tmpLangList == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpLangList)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpName)
        }
      }
    }
    // Matches rows only by the primary key Id, so just the entity's id is bound.
    this.__deleteAdapterOfTargetingTemplates = object : EntityDeleteOrUpdateAdapter<TargetingTemplates>() {
      protected override fun createQuery(): String =
          "DELETE FROM `TARGETING_TEMPLATES` WHERE `Id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TargetingTemplates) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfTargetingTemplates = object : EntityDeleteOrUpdateAdapter<TargetingTemplates>() {
      // OR ABORT stops the statement on a constraint conflict, leaving the row as it was.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `TARGETING_TEMPLATES` SET `Id` = ?,`TEMPLATE_ID` = ?,`REGION_LIST` = ?,`SEGMENT_MASK` = ?,`SHOW_BY_DEFAULT` = ?,`SUBSCRIBER_RULES` = ?,`LANG_LIST` = ?,`NAME` = ? WHERE `Id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TargetingTemplates) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.templateId)
        val _tmpRegionList: String? = entity.regionList
        if (_tmpRegionList == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpRegionList)
        }
        statement.bindLong(4, entity.segmentMask.toLong())
        val _tmp: Int = if (entity.showByDefault) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmpSubscriberRules: String? = entity.subscriberRules
        if (_tmpSubscriberRules == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpSubscriberRules)
        }
        val _tmpLangList: String? = entity.langList
        if (_tmpLangList == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpLangList)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpName)
        }
        // Position 9 feeds WHERE Id; it carries the same id as position 1, so the row's key stays
        // unchanged.
        statement.bindLong(9, entity.id)
      }
    }
  }

  /**
   * Returns the rowid of the row written, which is newly assigned when id is 0.
   */
  public override fun insert(targetingTemplates: TargetingTemplates): Long =
      performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfTargetingTemplates.insertAndReturnId(_connection, targetingTemplates)
      }

  // Runs the interface's default implementation inside a write transaction.
  public override fun insertAll(templates: List<TargetingTemplates>) {
    // The whole default body runs inside one transaction, so an exception from it ends the
    // transaction without a commit.
    performBlocking(__db, false, true) { _ ->
      super@TargetingTemplatesDao_Impl.insertAll(templates)
    }
  }

  public override fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM TARGETING_TEMPLATES"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          // COUNT(*) returns one row; its Long value is narrowed to Int, and the 0 branch covers a
          // step that yields no row.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAll() {
    val _sql: String = "DELETE FROM TARGETING_TEMPLATES"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteById(templateId: Long) {
    // Filters on TEMPLATE_ID rather than the primary key Id, so every row sharing that template id
    // is removed.
    val _sql: String = "DELETE FROM TARGETING_TEMPLATES WHERE TEMPLATE_ID = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, templateId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No converters are listed because all fields bind as Long, Int, Boolean or String directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
