/*
 * Implements the package delete by running one parameterized DELETE on ROUMING_PACKAGE through
 * performBlocking, which hands the block a connection.
 */
package com.evsario.data.db.dao

import kotlin.reflect.KClass
import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

class RoamingPackageDao_Impl(
    private val __db: RoomDatabase,
) : RoamingPackageDao {
    /**
     * Removes every row whose PACKAGE_ID equals id, not a row by its own key.
     */
    override fun deleteById(id: Long) {
        // The flags false, true ask for a writer inside a transaction, as the other write methods
        // in this package do.
        performBlocking(
            __db,
            false,
            true,
            { _connection ->
                val _sql: String = "DELETE FROM ROUMING_PACKAGE WHERE PACKAGE_ID = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, id)
                    _stmt.step()
                } finally {
                    // Closing in finally releases the statement even when the bind or step throws.
                    _stmt.close()
                }
            }
            )
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
