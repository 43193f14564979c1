/*
 * Supplies the INSERT statement and bindings that the upsert adapter uses to add a ViewedElement
 * row.
 */
package com.evsario.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.evsario.data.db.tables.ViewedElement

public class ViewedElementInsertAdapter() : EntityInsertAdapter<ViewedElement>() {
  /**
   * nullif(?, 0) stores NULL for an id of 0, which SQLite replaces with a new key when Id is an
   * integer primary key.
   */
  protected override fun createQuery(): String =
      "INSERT INTO `VIEWED_ELEMENTS` (`Id`,`ELEMENT_ID`,`ELEMENT_TYPE`) VALUES (nullif(?, 0),?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: ViewedElement) {
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.elementId)
    statement.bindLong(3, entity.elementType.toLong())
  }
}
