/*
 * Implements UssCategoriesDao on a RoomDatabase. Two methods pass this DAO to
 * UssCategoriesDao.UssCategoriesHelper, and getUssCategoryById runs a one-row SELECT by PKM_ID
 * inside performBlocking. It finds each column position by name, steps once, and builds a
 * UssCategories from the row, or returns null when nothing matches.
 */
package com.evsario.data.db.dao

import kotlin.reflect.KClass
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.db.tables.UssCategories

class UssCategoriesDao_Impl(private val __db: RoomDatabase) : UssCategoriesDao {
  override fun findUssCategory(id: Long): UssCategories? =
      UssCategoriesDao.UssCategoriesHelper.loadCategory(this, id)

  override fun getNodeTitle(node: Treenodes?): String? =
      UssCategoriesDao.UssCategoriesHelper.getTreenodeTitle(this, node)

  override fun getUssCategoryById(kindId: Long): UssCategories? {
    val _sql: String = "SELECT * FROM USS_CATEGORIES WHERE PKM_ID = ? LIMIT 1"
    // The flags ask for a read-only connection with no transaction, which is enough for a single
    // SELECT.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, kindId)
        // This throws if the result set has no column with this name, so a renamed table column
        // fails here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _columnIndexOfPkmId: Int = getColumnIndexOrThrow(_stmt, "PKM_ID")
        val _columnIndexOfPTitleKey: Int = getColumnIndexOrThrow(_stmt, "P_TITLE_KEY")
        val _columnIndexOfPIconId: Int = getColumnIndexOrThrow(_stmt, "P_ICON_ID")
        val _result: UssCategories?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPKMId: Long
          _tmpPKMId = _stmt.getLong(_columnIndexOfPkmId)
          val _tmpPTitleKey: Long
          _tmpPTitleKey = _stmt.getLong(_columnIndexOfPTitleKey)
          val _tmpPIconId: Long
          _tmpPIconId = _stmt.getLong(_columnIndexOfPIconId)
          _result = UssCategories(id = _tmpId, categoryId = _tmpPKMId, titleKey = _tmpPTitleKey,
              iconId = _tmpPIconId)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
