/*
 * Implements BankCardsDao by mapping BankCard entities onto the BANK_CARDS table through three
 * statement adapters that are built once per instance: an insert-or-replace, a delete keyed by
 * `_id`, and an update keyed by `_id`. Each adapter pairs its SQL text with a bind function that
 * fills the placeholders by 1-based position, in the order the columns are listed. The column list
 * and the bind calls must therefore change together. Nullable text fields bind SQL NULL, and the
 * boolean isMain is stored as 1 or 0.
 */
package com.evsario.data.db.dao

import kotlin.reflect.KClass
import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import com.evsario.data.model.BankCard

class BankCardsDao_Impl(
    private val __db: RoomDatabase,
) : BankCardsDao {
    /**
     * Binds 16 values, one per listed column in order; for example, cardNumber is parameter 7 and
     * goes into CARD_NUMBER. On a conflict with an existing row, OR REPLACE deletes that row and
     * writes this one.
     */
    private val __insertionAdapter: EntityInsertAdapter<BankCard> = object : EntityInsertAdapter<BankCard>() {
        // nullif(?, 0) turns an id of 0 into NULL, so a card whose id is 0 never stores 0 as its
        // `_id`.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `BANK_CARDS` (`_id`,`CARD_ID`,`CARD_STATUS`,`DATE_CREATED`,`UPDATED_DATE`,`ATTEMPTS_COUNT`,`CARD_NUMBER`,`CARD_NAME`,`CARD_COLOR`,`BANK_NAME`,`EXPIRATION_DATE`,`BALANCE`,`BALANCE_STR`,`COSTS`,`IS_DEFAULT`,`CARD_TYPE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: BankCard) {
            // Parameter 1 is the `_id`, which passes through the nullif in the SQL.
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.cardId)
            statement.bindLong(3, entity.cardStatus)
            // Each nullable text field binds NULL when it is absent, because binding text needs a
            // non-null String.
            val _tmpDateCreated: String? = entity.dateCreated
            if (_tmpDateCreated == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpDateCreated)
            }
            val _tmpUpdateDate: String? = entity.updateDate
            if (_tmpUpdateDate == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpUpdateDate)
            }
            statement.bindLong(6, entity.attemptsCount)
            val _tmpCardNumber: String? = entity.cardNumber
            if (_tmpCardNumber == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpCardNumber)
            }
            val _tmpCardName: String? = entity.cardName
            if (_tmpCardName == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpCardName)
            }
            statement.bindLong(9, entity.cardColor)
            val _tmpBankName: String? = entity.bankName
            if (_tmpBankName == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpBankName)
            }
            val _tmpExpirationDate: String? = entity.expirationDate
            if (_tmpExpirationDate == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, _tmpExpirationDate)
            }
            statement.bindDouble(12, entity.balance)
            val _tmpBalanceStr: String? = entity.balanceStr
            if (_tmpBalanceStr == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmpBalanceStr)
            }
            statement.bindDouble(14, entity.costs)
            // SQLite has no boolean type, so isMain true becomes 1 in IS_DEFAULT and false becomes
            // 0.
            val _tmp: Int = if (entity.isMain) 1 else 0
            statement.bindLong(15, _tmp.toLong())
            // bankId is written to the CARD_TYPE column, the 16th in the list.
            statement.bindLong(16, entity.bankId)
        }
    }

    /**
     * Only `_id` identifies the row to delete and the entity's other fields are not read, so a
     * stale copy still deletes the current row.
     */
    private val __deletionAdapter: EntityDeleteOrUpdateAdapter<BankCard> = object : EntityDeleteOrUpdateAdapter<BankCard>() {
        override fun createQuery(): String = "DELETE FROM `BANK_CARDS` WHERE `_id` = ?"

        override fun bind(statement: SQLiteStatement, entity: BankCard) {
            statement.bindLong(1, entity.id)
        }
    }

    /**
     * UPDATE OR ABORT stops this statement on a constraint violation and rolls back the changes it
     * made.
     */
    private val __updateAdapter: EntityDeleteOrUpdateAdapter<BankCard> = object : EntityDeleteOrUpdateAdapter<BankCard>() {
        override fun createQuery(): String = "UPDATE OR ABORT `BANK_CARDS` SET `_id` = ?,`CARD_ID` = ?,`CARD_STATUS` = ?,`DATE_CREATED` = ?,`UPDATED_DATE` = ?,`ATTEMPTS_COUNT` = ?,`CARD_NUMBER` = ?,`CARD_NAME` = ?,`CARD_COLOR` = ?,`BANK_NAME` = ?,`EXPIRATION_DATE` = ?,`BALANCE` = ?,`BALANCE_STR` = ?,`COSTS` = ?,`IS_DEFAULT` = ?,`CARD_TYPE` = ? WHERE `_id` = ?"

        // Parameters 1 to 16 mirror the insert binding, and parameter 17 is the WHERE key. Both 1
        // and 17 take entity.id, so `_id` is rewritten to its own value, and an entity whose id
        // matches no row updates nothing.
        override fun bind(statement: SQLiteStatement, entity: BankCard) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.cardId)
            statement.bindLong(3, entity.cardStatus)
            val _tmpDateCreated: String? = entity.dateCreated
            if (_tmpDateCreated == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpDateCreated)
            }
            val _tmpUpdateDate: String? = entity.updateDate
            if (_tmpUpdateDate == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpUpdateDate)
            }
            statement.bindLong(6, entity.attemptsCount)
            val _tmpCardNumber: String? = entity.cardNumber
            if (_tmpCardNumber == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpCardNumber)
            }
            val _tmpCardName: String? = entity.cardName
            if (_tmpCardName == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpCardName)
            }
            statement.bindLong(9, entity.cardColor)
            val _tmpBankName: String? = entity.bankName
            if (_tmpBankName == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpBankName)
            }
            val _tmpExpirationDate: String? = entity.expirationDate
            if (_tmpExpirationDate == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, _tmpExpirationDate)
            }
            statement.bindDouble(12, entity.balance)
            val _tmpBalanceStr: String? = entity.balanceStr
            if (_tmpBalanceStr == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmpBalanceStr)
            }
            statement.bindDouble(14, entity.costs)
            val _tmp: Int = if (entity.isMain) 1 else 0
            statement.bindLong(15, _tmp.toLong())
            statement.bindLong(16, entity.bankId)
            statement.bindLong(17, entity.id)
        }
    }

    /**
     * Lists the type converter classes this DAO needs. There are none, since every field binds
     * directly as a long, a double or text.
     */
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
