/*
 * Serves the REGIONS table with insert, delete and update adapters for Regions entities, and runs
 * three queries of its own through performBlocking. The two reads run as read-only calls without a
 * transaction, and the delete runs as a writable call inside a transaction. Each private helper
 * prepares its statement, binds any argument and steps once. It closes the statement in finally,
 * so the statement is released on every path.
 */
package com.evsario.data.db.dao

import kotlin.reflect.KClass
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.evsario.data.db.tables.Regions

@Suppress("UNCHECKED_CAST")
class RegionsDao_Impl(
    private val `__db`: RoomDatabase
) : RegionsDao {
  private val __insertAdapterOfRegions: EntityInsertAdapter<Regions> = RegionsInsertAdapter()

  private val __deleteAdapterOfRegions: EntityDeleteOrUpdateAdapter<Regions> = RegionsDeleteAdapter()

  private val __updateAdapterOfRegions: EntityDeleteOrUpdateAdapter<Regions> = RegionsUpdateAdapter()

  companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  private fun queryRegion(sql: String, connection: SQLiteConnection): Regions? {
    val statement = connection.prepare(sql)
    try {
      // Column indexes are resolved before stepping, so a result missing any of these five columns
      // throws rather than returning a partial Regions.
      val idIndex = getColumnIndexOrThrow(statement, "Id")
      val pkIdIndex = getColumnIndexOrThrow(statement, "PK_ID")
      val regionCodeIndex = getColumnIndexOrThrow(statement, "REGION_CODE")
      val priorityIndex = getColumnIndexOrThrow(statement, "PRIORITY")
      val pTitleKeyIndex = getColumnIndexOrThrow(statement, "P_TITLE_KEY")
      return if (statement.step()) {
        // REGION_CODE is the only column checked for NULL. The other columns are read as numbers,
        // and PRIORITY is narrowed to Int.
        Regions(
          id = statement.getLong(idIndex),
          regionId = statement.getLong(pkIdIndex),
          regionCode = if (statement.isNull(regionCodeIndex)) null else statement.getText(regionCodeIndex),
          priority = statement.getLong(priorityIndex).toInt(),
          pTitleKey = statement.getLong(pTitleKeyIndex)
        )
      } else {
        null
      }
    } finally {
      statement.close()
    }
  }

  private fun queryRegionExists(sql: String, regionCode: String, connection: SQLiteConnection): Boolean {
    val statement = connection.prepare(sql)
    try {
      statement.bindText(1, regionCode)
      return if (statement.step()) {
        // EXISTS yields a single column holding 0 or 1, so any non-zero value means a region with
        // that code is present.
        statement.getLong(0).toInt() != 0
      } else {
        // A result with no row counts as absent.
        false
      }
    } finally {
      statement.close()
    }
  }

  private fun executeDeleteByPkId(sql: String, pkId: Long, connection: SQLiteConnection) {
    val statement = connection.prepare(sql)
    try {
      statement.bindLong(1, pkId)
      statement.step()
    } finally {
      statement.close()
    }
  }

  override fun deleteById(id: Long) {
    // This matches on PK_ID, the column filled from regionId, whereas RegionsDeleteAdapter matches
    // on Id.
    val sql = "DELETE FROM REGIONS WHERE PK_ID = ?"
    performBlocking(__db, false, true) { connection ->
      executeDeleteByPkId(sql, id, connection)
    }
  }

  override fun existsByName(regionCode: String): Boolean {
    val sql = "SELECT EXISTS (SELECT 1 FROM REGIONS WHERE REGION_CODE = ?)"
    return performBlocking(__db, true, false) { connection ->
      queryRegionExists(sql, regionCode, connection)
    } as Boolean
  }

  override fun findFirst(): Regions? {
    // There is no ORDER BY, so which row counts as first is left to SQLite; an empty table gives
    // null.
    val sql = "SELECT * FROM REGIONS LIMIT 1"
    return performBlocking(__db, true, false) { connection ->
      queryRegion(sql, connection)
    } as Regions?
  }
}
