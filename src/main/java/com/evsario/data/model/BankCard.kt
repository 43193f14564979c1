/*
 * Stores one bank card as a Room row and builds it from a JSON object. Builder reads each JSON key
 * and passes the values by position to the constructor. An absent key gives 0, 0.0, false or null.
 * logo works out the payment system from the stored card number each time it is read.
 */
package com.evsario.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import org.json.JSONObject

/**
 * A bank card of the BANK_CARDS table, read from the card list reply (one JSON object per card,
 * keyed by the field names).
 */
@Entity(tableName = "BANK_CARDS", indices = [Index(value = ["CARD_ID"], unique = true)])
class BankCard(
    @PrimaryKey @ColumnInfo(name = "_id") val id: Long = 0,
    @ColumnInfo(name = "CARD_ID") val cardId: Long = 0,
    @ColumnInfo(name = "CARD_STATUS") val cardStatus: Long = 0,
    @ColumnInfo(name = "DATE_CREATED") val dateCreated: String? = null,
    @ColumnInfo(name = "UPDATED_DATE") val updateDate: String? = null,
    @ColumnInfo(name = "ATTEMPTS_COUNT") val attemptsCount: Long = 0,
    @ColumnInfo(name = "CARD_NUMBER") val cardNumber: String? = null,
    @ColumnInfo(name = "CARD_NAME") val cardName: String? = null,
    @ColumnInfo(name = "CARD_COLOR") val cardColor: Long = 0,
    @ColumnInfo(name = "BANK_NAME") val bankName: String? = null,
    @ColumnInfo(name = "EXPIRATION_DATE") val expirationDate: String? = null,
    @ColumnInfo(name = "BALANCE") val balance: Double = 0.0,
    @ColumnInfo(name = "BALANCE_STR") val balanceStr: String? = null,
    @ColumnInfo(name = "COSTS") val costs: Double = 0.0,
    @ColumnInfo(name = "IS_DEFAULT") val isMain: Boolean = false,
    @ColumnInfo(name = "CARD_TYPE") val bankId: Long = 0
) {

    /**
     * UNKNOWN is also the result for a null or empty number.
     */
    enum class CardLogo { VISA, MASTERCARD, AMEX, UNKNOWN }

    /** The payment system, told by the first digits of the (masked) card number. */
    val logo: CardLogo
        get() {
            // A null number becomes "" and surrounding spaces are dropped, so " 4111" gives VISA.
            val number = cardNumber?.trim().orEmpty()
            return when {
                number.startsWith("4") -> CardLogo.VISA
                // Checked before AMEX. The two tests never overlap, because AMEX numbers start
                // with 3.
                number.startsWith("5") || number.startsWith("2") -> CardLogo.MASTERCARD
                // For example "3412…" matches none of the earlier prefixes and gives AMEX, while
                // "3512…" falls through to UNKNOWN.
                number.startsWith("34") || number.startsWith("37") -> CardLogo.AMEX
                else -> CardLogo.UNKNOWN
            }
        }

    class Builder(private val json: JSONObject) {
        /**
         * Order is positional: isMain fills IS_DEFAULT and bankId fills CARD_TYPE. balance and
         * costs default to 0.0 when absent.
         */
        fun build() = BankCard(
            json.optLong("id"), json.optLong("cardId"), json.optLong("cardStatus"),
            json.optString("dateCreated", null), json.optString("updateDate", null),
            json.optLong("attemptsCount"), json.optString("cardNumber", null),
            json.optString("cardName", null), json.optLong("cardColor"),
            json.optString("bankName", null), json.optString("expirationDate", null),
            json.optDouble("balance", 0.0), json.optString("balanceStr", null),
            json.optDouble("costs", 0.0), json.optBoolean("isMain"), json.optLong("bankId")
        )
    }

    companion object {
        /**
         * Only wraps the JSON; no key is read until build is called.
         */
        fun builder(json: JSONObject) = Builder(json)
    }
}
