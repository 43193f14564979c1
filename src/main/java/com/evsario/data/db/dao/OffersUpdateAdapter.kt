/*
 * Rewrites every column of an existing OFFERS row from an Offer and finds the row by Id.
 * Placeholders 1 to 21 follow the SET list in the same order as the insert adapter, and
 * placeholder 22 feeds the WHERE clause. The binding therefore uses one more index than there are
 * columns. An id that matches no row updates nothing and raises no error.
 */
package com.evsario.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.evsario.data.db.tables.Offer

@Suppress("UNCHECKED_CAST")
class OffersUpdateAdapter : EntityDeleteOrUpdateAdapter<Offer>() {
  protected override fun bind(statement: SQLiteStatement, entity: Offer) {
    bindOfferForUpdate(statement, entity)
  }

  /**
   * OR ABORT makes a constraint violation undo this statement's changes and fail the call, rather
   * than replacing or skipping rows.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `OFFERS` SET `Id` = ?,`OFFER_ID` = ?,`TYPE` = ?,`SELECTION_MODE` = ?,`BANNER_URL` = ?,`BANNER_TEXT` = ?,`CATEGORY_ID` = ?,`CATEGORY_TEXT` = ?,`AMOUNT` = ?,`AMOUNT_TEXT` = ?,`PRICE` = ?,`PRICE_TEXT` = ?,`SHORT_DESCRIPTION` = ?,`VALIDITY` = ?,`SELECTION_CODE` = ?,`SELECTION_SESSION_INFO` = ?,`FILLUP_BALANCE` = ?,`FILLUP_BALANCE_LINK` = ?,`TABLE_SERIALIZED` = ?,`ICON_ID` = ?,`VISIBLE_ACCEPT_BUTTON` = ? WHERE `Id` = ?"

  protected fun bindOfferForUpdate(statement: SQLiteStatement, entity: Offer) {
    // SET Id and the WHERE key both come from entity.id, so the row never changes its key.
    statement.bindLong(1, entity.id)
    val _tmpOfferId: String? = entity.offerId
    if (_tmpOfferId == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpOfferId)
    }
    val _tmpType: String? = entity.type
    if (_tmpType == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpType)
    }
    val _tmpSelectionMode: String? = entity.selectionMode
    if (_tmpSelectionMode == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpSelectionMode)
    }
    val _tmpBannerUrl: String? = entity.bannerUrl
    if (_tmpBannerUrl == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpBannerUrl)
    }
    val _tmpBannerText: String? = entity.bannerText
    if (_tmpBannerText == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpBannerText)
    }
    val _tmpCategoryId: String? = entity.categoryId
    if (_tmpCategoryId == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpCategoryId)
    }
    val _tmpCategoryText: String? = entity.categoryText
    if (_tmpCategoryText == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpCategoryText)
    }
    // amount and validity are widened to Long and price is bound as a double, the same types the
    // insert adapter uses.
    statement.bindLong(9, entity.amount.toLong())
    val _tmpAmountText: String? = entity.amountText
    if (_tmpAmountText == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpAmountText)
    }
    statement.bindDouble(11, entity.price)
    val _tmpPriceText: String? = entity.priceText
    if (_tmpPriceText == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpPriceText)
    }
    val _tmpShortDescription: String? = entity.shortDescription
    if (_tmpShortDescription == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpShortDescription)
    }
    statement.bindLong(14, entity.validity.toLong())
    val _tmpSelectionCode: String? = entity.selectionCode
    if (_tmpSelectionCode == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpSelectionCode)
    }
    val _tmpSelectionSessionInfo: String? = entity.selectionSessionInfo
    if (_tmpSelectionSessionInfo == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpSelectionSessionInfo)
    }
    val _tmpFillUpBalance: String? = entity.fillUpBalance
    if (_tmpFillUpBalance == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpFillUpBalance)
    }
    val _tmpFillUpBalanceLink: String? = entity.fillUpBalanceLink
    if (_tmpFillUpBalanceLink == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpFillUpBalanceLink)
    }
    val _tmpTableSerialized: String? = entity.tableSerialized
    if (_tmpTableSerialized == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmpTableSerialized)
    }
    statement.bindLong(20, entity.iconId)
    // A false flag is stored as 0 and a true flag as 1.
    val _tmp: Int = if (entity.visibleAcceptButton) 1 else 0
    statement.bindLong(21, _tmp.toLong())
    // This 22nd placeholder is the WHERE key. For an Offer with id 7, SET Id = 7 and WHERE Id = 7
    // both receive 7, so row 7 is overwritten in place.
    statement.bindLong(22, entity.id)
  }
}
