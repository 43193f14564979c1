/*
 * Room entity for the OFFERS table, holding one offer's banner, category, amount, price, validity,
 * selection data, fill-up link, serialized table, icon id and accept-button flag. Room keys rows
 * by id, while offerId goes to the OFFER_ID column with its own unique index. equals and hashCode
 * compare only offerId. Two offers with different ids but the same offerId therefore count as
 * equal in sets and maps. The generated copy and toString still use every property.
 */
package com.evsario.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Objects

/**
 * The unique index makes a second row with the same offerId conflict even when its id differs.
 * SQLite treats NULLs as distinct in a unique index, so several rows with a null offerId can still
 * be stored.
 */
@Entity(tableName = Offer.TABLE_NAME, indices = [Index(value = arrayOf(Offer.COLUMNS.ID), unique = true)])
/**
 * id has no ColumnInfo, so Room names its column after the property.
 */
data class Offer(@PrimaryKey
        val id: Long,
        @ColumnInfo(name = Offer.COLUMNS.ID)
        val offerId: String? = null,
        @ColumnInfo(name = Offer.COLUMNS.TYPE)
        val type: String? = null,
        @ColumnInfo(name = Offer.COLUMNS.SELECTION_MODE)
        val selectionMode: String? = null,
        @ColumnInfo(name = Offer.COLUMNS.BANNER_URL)
        val bannerUrl: String? = null,
        @ColumnInfo(name = Offer.COLUMNS.BANNER_TEXT)
        val bannerText: String? = null,
        @ColumnInfo(name = Offer.COLUMNS.CATEGORY_ID)
        val categoryId: String? = null,
        @ColumnInfo(name = Offer.COLUMNS.CATEGORY_TEXT)
        val categoryText: String? = null,
        @ColumnInfo(name = Offer.COLUMNS.AMOUNT)
        val amount: Int = 0,
        @ColumnInfo(name = Offer.COLUMNS.AMOUNT_TEXT)
        val amountText: String? = null,
        @ColumnInfo(name = Offer.COLUMNS.PRICE)
        val price: Double = 0.0,
        @ColumnInfo(name = Offer.COLUMNS.PRICE_TEXT)
        val priceText: String? = null,
        @ColumnInfo(name = Offer.COLUMNS.SHORT_DESCRIPTION)
        val shortDescription: String? = null,
        @ColumnInfo(name = Offer.COLUMNS.VALIDITY)
        val validity: Int = 0,
        @ColumnInfo(name = Offer.COLUMNS.SELECTION_CODE)
        val selectionCode: String? = null,
        @ColumnInfo(name = Offer.COLUMNS.SELECTION_SESSION_INFO)
        val selectionSessionInfo: String? = null,
        @ColumnInfo(name = Offer.COLUMNS.FILLUP_BALANCE)
        val fillUpBalance: String? = null,
        @ColumnInfo(name = Offer.COLUMNS.FILLUP_BALANCE_LINK)
        val fillUpBalanceLink: String? = null,
        @ColumnInfo(name = Offer.COLUMNS.TABLE_SERIALIZED)
        val tableSerialized: String? = null ,
        @ColumnInfo(name = Offer.COLUMNS.ICON_ID)
        val iconId: Long = 0L,
        @ColumnInfo(name = Offer.COLUMNS.VISIBLE_ACCEPT_BUTTON)
        val visibleAcceptButton: Boolean = false) {
    interface COLUMNS {
        companion object {
            const val ID = "OFFER_ID"
            const val TYPE = "TYPE"
            const val SELECTION_MODE = "SELECTION_MODE"
            const val BANNER_URL = "BANNER_URL"
            const val BANNER_TEXT = "BANNER_TEXT"
            const val CATEGORY_ID = "CATEGORY_ID"
            const val CATEGORY_TEXT = "CATEGORY_TEXT"
            const val AMOUNT = "AMOUNT"
            const val AMOUNT_TEXT = "AMOUNT_TEXT"
            const val PRICE = "PRICE"
            const val PRICE_TEXT = "PRICE_TEXT"
            const val SHORT_DESCRIPTION = "SHORT_DESCRIPTION"
            const val VALIDITY = "VALIDITY"
            const val SELECTION_CODE = "SELECTION_CODE"
            const val SELECTION_SESSION_INFO = "SELECTION_SESSION_INFO"
            const val FILLUP_BALANCE = "FILLUP_BALANCE"
            const val FILLUP_BALANCE_LINK = "FILLUP_BALANCE_LINK"
            const val TABLE_SERIALIZED = "TABLE_SERIALIZED"
            const val ICON_ID = "ICON_ID"
            const val VISIBLE_ACCEPT_BUTTON = "VISIBLE_ACCEPT_BUTTON"
        }
    }
    companion object {
        const val TABLE_NAME = "OFFERS"
    }

    // Offers are equal when their offer ids match
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // The is check could admit a subclass, but a data class is final, so only Offer instances
        // get past it.
        if (other !is Offer) {
            return false
        }

        // Objects.equals treats two null offerIds as equal, so all offers without an offer id
        // match each other here.
        return Objects.equals(offerId, other.offerId)
    }

    // This hash uses only offerId so that it agrees with equals. Objects.hash of a single null
    // gives one fixed number, so all offers with a null offerId share a hash.
    override fun hashCode(): Int {
        return Objects.hash(offerId)
    }
}
