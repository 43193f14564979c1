/*
 * Room entity for the OFFER_STATES table, linking an offerId to an integer state. The state
 * defaults to STATE_SHOW (1) when none is given. Rows are keyed by the Id column, and the unique
 * index on OFFER_ID allows at most one state row per non-null offer id.
 */
package com.evsario.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = OfferState.TABLE_NAME, indices = [Index(value = arrayOf(OfferState.COLUMNS.ID), unique = true)])
data class OfferState(@PrimaryKey
                 @ColumnInfo(name = OfferState.COLUMNS.PRIMARY_ID)
                 val id: Long,
                 @ColumnInfo(name = OfferState.COLUMNS.ID)
                 val offerId: String? = null,
                 @ColumnInfo(name = OfferState.COLUMNS.STATE)
                 val state: Int = OfferState.STATE_SHOW) {
    interface COLUMNS {
        companion object {
            const val PRIMARY_ID = "Id"
            const val ID = "OFFER_ID"
            const val STATE = "STATE"
        }
    }

    companion object {
        const val STATE_SHOW = 1
        const val TABLE_NAME = "OFFER_STATES"
    }
}
