/*
 * Overwrites all five columns of the REGIONS row found by Id with a Regions entity's values;
 * UPDATE OR ABORT fails the statement on a constraint violation.
 */
package com.evsario.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.evsario.data.db.tables.Regions

@Suppress("UNCHECKED_CAST")
class RegionsUpdateAdapter : EntityDeleteOrUpdateAdapter<Regions>() {
  protected override fun bind(statement: SQLiteStatement, entity: Regions) {
    bindRegionForUpdate(statement, entity)
  }

  protected override fun createQuery(): String =
      "UPDATE OR ABORT `REGIONS` SET `Id` = ?,`PK_ID` = ?,`REGION_CODE` = ?,`PRIORITY` = ?,`P_TITLE_KEY` = ? WHERE `Id` = ?"

  protected fun bindRegionForUpdate(statement: SQLiteStatement, entity: Regions) {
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
    // Placeholder 6 is the WHERE key. It and the SET Id both take entity.id, so the row is updated
    // in place under its existing key.
    statement.bindLong(6, entity.id)
  }
}
