/*
 * Removes the OFFERS row whose Id equals the entity's id. Only that field is bound, so the Offer's
 * other values play no part, and an id that matches no row deletes nothing.
 */
package com.evsario.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.evsario.data.db.tables.Offer

@Suppress("UNCHECKED_CAST")
class OffersDeleteAdapter : EntityDeleteOrUpdateAdapter<Offer>() {
  protected override fun bind(statement: SQLiteStatement, entity: Offer) {
    bindOfferForDelete(statement, entity)
  }

  protected override fun createQuery(): String = "DELETE FROM `OFFERS` WHERE `Id` = ?"

  protected fun bindOfferForDelete(statement: SQLiteStatement, entity: Offer) {
    statement.bindLong(1, entity.id)
  }
}
