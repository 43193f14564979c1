/*
 * Writes OfferState entities into OFFER_STATES with INSERT OR REPLACE, binding id, offer id and
 * state to the three placeholders in column order.
 */
package com.evsario.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.evsario.data.db.tables.OfferState

@Suppress("UNCHECKED_CAST")
class OfferStatesInsertAdapter : EntityInsertAdapter<OfferState>() {
  protected override fun bind(statement: SQLiteStatement, entity: OfferState) {
    bindOfferState(statement, entity)
  }

  /**
   * nullif(?, 0) stores NULL in Id when the entity's id is 0, so a new entity does not claim key
   * 0.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `OFFER_STATES` (`Id`,`OFFER_ID`,`STATE`) VALUES (nullif(?, 0),?,?)"

  protected fun bindOfferState(statement: SQLiteStatement, entity: OfferState) {
    statement.bindLong(1, entity.id)
    val _tmpOfferId: String? = entity.offerId
    if (_tmpOfferId == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpOfferId)
    }
    statement.bindLong(3, entity.state.toLong())
  }
}
