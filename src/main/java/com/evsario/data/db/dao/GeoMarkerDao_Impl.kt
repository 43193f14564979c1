/*
 * Removes GEO_MARKERS rows whose PKM_ID equals the given id through performBlocking on the stored
 * RoomDatabase. Each call prepares, binds, steps and closes one statement.
 */
package com.evsario.data.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

class GeoMarkerDao_Impl(__db: RoomDatabase) : GeoMarkerDao {
    private val __db: RoomDatabase

    init {
        this.__db = __db
    }

    /**
     * This runs as a write inside a transaction; a missing id deletes nothing.
     */
    override fun deleteById(markerId: Long) {
        val _sql = "DELETE FROM GEO_MARKERS WHERE PKM_ID = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Bind indexes are 1-based.
                _stmt.bindLong(1, markerId)
                // One step runs the DELETE, and every row with that PKM_ID is removed, not just
                // the first.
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
