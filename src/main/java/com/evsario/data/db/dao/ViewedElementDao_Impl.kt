/*
 * Implements ViewedElementDao. markViewed passes this DAO to ViewedElementDao.ViewedElementHelper,
 * isViewed asks SQLite whether a row exists for an element id and type pair, and insertViewed
 * writes one entity through an upsert adapter built once in init.
 */
package com.evsario.data.db.dao

import kotlin.reflect.KClass
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.evsario.data.db.tables.ViewedElement

class ViewedElementDao_Impl(private val __db: RoomDatabase) : ViewedElementDao {
  private val __upsertAdapterOfViewedElement: EntityUpsertAdapter<ViewedElement>

  init {
    this.__upsertAdapterOfViewedElement = EntityUpsertAdapter(ViewedElementInsertAdapter(),
        ViewedElementUpdateAdapter())
  }

  override fun markViewed(elementId: Long, feedbackType: Int) {
    ViewedElementDao.ViewedElementHelper.markViewed(this, elementId, feedbackType)
  }

  override fun isViewed(elementId: Long, type: Int): Boolean {
    val _sql: String =
        "SELECT EXISTS (SELECT 1 FROM VIEWED_ELEMENTS WHERE ELEMENT_ID = ? AND ELEMENT_TYPE = ?)"
    // Read-only connection with no transaction for a single query.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, elementId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, type.toLong())
        val _result: Boolean
        // EXISTS always returns one row holding 0 or 1; a matching row gives 1 and so true, and
        // the else branch only covers a missing row.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writable connection inside a transaction; the upsert adapter tries the insert and runs the
   * update when the insert hits a uniqueness conflict.
   */
  override fun insertViewed(viewedElement: ViewedElement): Unit = performBlocking(__db,
      false, true) { _connection ->
    __upsertAdapterOfViewedElement.upsert(_connection, viewedElement)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
