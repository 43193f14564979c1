/*
 * Supplies the UPDATE statement and bindings that the upsert adapter runs when inserting a
 * ViewedElement conflicts.
 */
package com.evsario.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.evsario.data.db.tables.ViewedElement

public class ViewedElementUpdateAdapter() : EntityDeleteOrUpdateAdapter<ViewedElement>() {
  protected override fun createQuery(): String =
      "UPDATE `VIEWED_ELEMENTS` SET `Id` = ?,`ELEMENT_ID` = ?,`ELEMENT_TYPE` = ? WHERE `Id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: ViewedElement) {
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.elementId)
    statement.bindLong(3, entity.elementType.toLong())
    // The id is bound twice, so the WHERE clause finds the row by its current Id and the SET
    // leaves that key unchanged.
    statement.bindLong(4, entity.id)
  }
}
