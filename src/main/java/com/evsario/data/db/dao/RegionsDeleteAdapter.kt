/*
 * Deletes the REGIONS row whose Id equals the entity's id. Only that field is bound, unlike the
 * DAO's deleteById, which matches on PK_ID.
 */
package com.evsario.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.evsario.data.db.tables.Regions

@Suppress("UNCHECKED_CAST")
class RegionsDeleteAdapter : EntityDeleteOrUpdateAdapter<Regions>() {
  protected override fun bind(statement: SQLiteStatement, entity: Regions) {
    bindRegionForDelete(statement, entity)
  }

  protected override fun createQuery(): String = "DELETE FROM `REGIONS` WHERE `Id` = ?"

  protected fun bindRegionForDelete(statement: SQLiteStatement, entity: Regions) {
    statement.bindLong(1, entity.id)
  }
}
