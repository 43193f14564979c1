package com.evsario.data.db.dao

import N0.e_2
import androidx.room.B_2
import androidx.room.f_2
import androidx.room.g_2
import com.evsario.data.model.BankCard

/**
 * Binds BankCard fields to BANK_CARDS. Each bind position must match the column order in its SQL
 * text.
 */
class BankCardDaoImpl(
    private val __db: B_2,
) : BaseMarkerDao {
    /**
     * Under INSERT OR REPLACE, a card whose key matches an existing row replaces that row instead
     * of failing.
     */
    private val __insertionAdapter: g_2<BankCard> = object : g_2<BankCard>() {
        // nullif(?, 0) writes NULL instead of 0 into _id, so a zero id is never stored as a key
        // value.
        override fun b(): String = "INSERT OR REPLACE INTO `BANK_CARDS` (`_id`,`CARD_ID`,`CARD_STATUS`,`DATE_CREATED`,`UPDATED_DATE`,`ATTEMPTS_COUNT`,`CARD_NUMBER`,`CARD_NAME`,`CARD_COLOR`,`BANK_NAME`,`EXPIRATION_DATE`,`BALANCE`,`BALANCE_STR`,`COSTS`,`IS_DEFAULT`,`CARD_TYPE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun a(statement: e_2, entity: BankCard) {
            statement.b(1, entity.getId())
            statement.b(2, entity.getCardId())
            statement.b(3, entity.getCardStatus())
            val _tmpDateCreated: String? = entity.getDateCreated()
            if (_tmpDateCreated == null) {
                statement.e(4)
            } else {
                statement.X(4, _tmpDateCreated)
            }
            // getUpdateDate fills position 5, the UPDATED_DATE column.
            val _tmpUpdateDate: String? = entity.getUpdateDate()
            if (_tmpUpdateDate == null) {
                statement.e(5)
            } else {
                statement.X(5, _tmpUpdateDate)
            }
            statement.b(6, entity.getAttemptsCount())
            val _tmpCardNumber: String? = entity.getCardNumber()
            if (_tmpCardNumber == null) {
                statement.e(7)
            } else {
                statement.X(7, _tmpCardNumber)
            }
            val _tmpCardName: String? = entity.getCardName()
            if (_tmpCardName == null) {
                statement.e(8)
            } else {
                statement.X(8, _tmpCardName)
            }
            statement.b(9, entity.getCardColor())
            val _tmpBankName: String? = entity.getBankName()
            if (_tmpBankName == null) {
                statement.e(10)
            } else {
                statement.X(10, _tmpBankName)
            }
            val _tmpExpirationDate: String? = entity.getExpirationDate()
            if (_tmpExpirationDate == null) {
                statement.e(11)
            } else {
                statement.X(11, _tmpExpirationDate)
            }
            statement.a(12, entity.getBalance())
            val _tmpBalanceStr: String? = entity.getBalanceStr()
            if (_tmpBalanceStr == null) {
                statement.e(13)
            } else {
                statement.X(13, _tmpBalanceStr)
            }
            statement.a(14, entity.getCosts())
            // SQLite has no boolean type, so isMain is stored in IS_DEFAULT as 1 for true and 0
            // for false.
            val _tmp: Int = if (entity.isMain()) 1 else 0
            statement.b(15, _tmp.toLong())
            // Position 16 is CARD_TYPE, and it takes getBankId().
            statement.b(16, entity.getBankId())
        }
    }

    /**
     * Deletes by _id only; the card's other fields play no part.
     */
    private val __deletionAdapter: f_2<BankCard> = object : f_2<BankCard>() {
        override fun b(): String = "DELETE FROM `BANK_CARDS` WHERE `_id` = ?"

        override fun a(statement: e_2, entity: BankCard) {
            statement.b(1, entity.getId())
        }
    }

    /**
     * Under UPDATE OR ABORT, a constraint violation backs out this statement's changes and leaves
     * the row as it was.
     */
    private val __updateAdapter: f_2<BankCard> = object : f_2<BankCard>() {
        // There are 17 parameters: 16 for SET and the last for WHERE `_id`.
        override fun b(): String = "UPDATE OR ABORT `BANK_CARDS` SET `_id` = ?,`CARD_ID` = ?,`CARD_STATUS` = ?,`DATE_CREATED` = ?,`UPDATED_DATE` = ?,`ATTEMPTS_COUNT` = ?,`CARD_NUMBER` = ?,`CARD_NAME` = ?,`CARD_COLOR` = ?,`BANK_NAME` = ?,`EXPIRATION_DATE` = ?,`BALANCE` = ?,`BALANCE_STR` = ?,`COSTS` = ?,`IS_DEFAULT` = ?,`CARD_TYPE` = ? WHERE `_id` = ?"

        override fun a(statement: e_2, entity: BankCard) {
            // Positions 1 to 16 must match the insert adapter, so change both together when a
            // column changes.
            statement.b(1, entity.getId())
            statement.b(2, entity.getCardId())
            statement.b(3, entity.getCardStatus())
            val _tmpDateCreated: String? = entity.getDateCreated()
            if (_tmpDateCreated == null) {
                statement.e(4)
            } else {
                statement.X(4, _tmpDateCreated)
            }
            val _tmpUpdateDate: String? = entity.getUpdateDate()
            if (_tmpUpdateDate == null) {
                statement.e(5)
            } else {
                statement.X(5, _tmpUpdateDate)
            }
            statement.b(6, entity.getAttemptsCount())
            val _tmpCardNumber: String? = entity.getCardNumber()
            if (_tmpCardNumber == null) {
                statement.e(7)
            } else {
                statement.X(7, _tmpCardNumber)
            }
            val _tmpCardName: String? = entity.getCardName()
            if (_tmpCardName == null) {
                statement.e(8)
            } else {
                statement.X(8, _tmpCardName)
            }
            statement.b(9, entity.getCardColor())
            val _tmpBankName: String? = entity.getBankName()
            if (_tmpBankName == null) {
                statement.e(10)
            } else {
                statement.X(10, _tmpBankName)
            }
            val _tmpExpirationDate: String? = entity.getExpirationDate()
            if (_tmpExpirationDate == null) {
                statement.e(11)
            } else {
                statement.X(11, _tmpExpirationDate)
            }
            statement.a(12, entity.getBalance())
            val _tmpBalanceStr: String? = entity.getBalanceStr()
            if (_tmpBalanceStr == null) {
                statement.e(13)
            } else {
                statement.X(13, _tmpBalanceStr)
            }
            statement.a(14, entity.getCosts())
            val _tmp: Int = if (entity.isMain()) 1 else 0
            statement.b(15, _tmp.toLong())
            statement.b(16, entity.getBankId())
            // Position 17 is the WHERE key and equals position 1, so the update keeps the card's
            // _id.
            statement.b(17, entity.getId())
        }
    }

    companion object {
        fun emptyList(): List<BankCard> = kotlin.collections.emptyList()
    }
}
