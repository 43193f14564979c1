/*
 * Writes a Regions entity into REGIONS with INSERT OR REPLACE, binding its five fields to
 * placeholders 1 to 5 in the order of the column list.
 */
package com.evsario.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.evsario.data.db.tables.Regions

@Suppress("UNCHECKED_CAST")
class RegionsInsertAdapter : EntityInsertAdapter<Regions>() {
  protected override fun bind(statement: SQLiteStatement, entity: Regions) {
    bindRegion(statement, entity)
  }

  /**
   * nullif(?, 0) inserts NULL into Id when the id is 0; a non-zero id replaces any row it
   * conflicts with.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `REGIONS` (`Id`,`PK_ID`,`REGION_CODE`,`PRIORITY`,`P_TITLE_KEY`) VALUES (nullif(?, 0),?,?,?,?)"

  protected fun bindRegion(statement: SQLiteStatement, entity: Regions) {
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.regionId)
    val _tmpRegionCode: String? = entity.regionCode
    if (_tmpRegionCode == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpRegionCode)
    }
    statement.bindLong(4, entity.priority.toLong())
    statement.bindLong(5, entity.pTitleKey)
  }
}
