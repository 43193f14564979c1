/*
 * Implements CountryDao with two blocking writes to the COUNTRY table: one removes every row, the
 * other only rows whose COUNTRY_ID equals the given id. Each call prepares its statement on the
 * connection handed in by performBlocking, binds any argument, steps once and closes the statement
 * in a finally block, so a failing step still releases it.
 */
package com.evsario.data.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

class CountryDao_Impl(__db: RoomDatabase) : CountryDao {
    private val __db: RoomDatabase

    init {
        this.__db = __db
    }

    override fun deleteAll() {
        val _sql = "DELETE FROM COUNTRY"
        // The false and true arguments ask performBlocking for a writable connection and run the
        // statement inside a transaction.
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun deleteById(countryId: Long) {
        val _sql = "DELETE FROM COUNTRY WHERE COUNTRY_ID = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, countryId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
