/*
 * Keeps ROUMING_SERVICE rows for Room: statement adapters insert, delete or update a
 * RoamingService keyed by Id. The two hand-written methods look rows up and delete them by
 * SERVICE_ID. Both methods run through performBlocking, prepare a statement on the connection it
 * supplies and bind the id to the single ? slot. Each then closes its statement in finally.
 */
package com.evsario.data.db.dao

import kotlin.reflect.KClass
import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import com.evsario.data.db.tables.RoamingService

class RoamingServiceDao_Impl(
    private val __db: RoomDatabase,
) : RoamingServiceDao {
    private val __insertionAdapter: EntityInsertAdapter<RoamingService> = object : EntityInsertAdapter<RoamingService>() {
        // All four columns are integers; nullif(?, 0) turns an Id of 0 into NULL, and OR REPLACE
        // overwrites a clashing row.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `ROUMING_SERVICE` (`Id`,`SERVICE_ID`,`PLACE_ID`,`NAME_KEY`) VALUES (nullif(?, 0),?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: RoamingService) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.serviceId)
            statement.bindLong(3, entity.placeId)
            statement.bindLong(4, entity.nameKey)
        }
    }

    private val __deletionAdapter: EntityDeleteOrUpdateAdapter<RoamingService> = object : EntityDeleteOrUpdateAdapter<RoamingService>() {
        // Keyed on Id, unlike deleteById, which matches SERVICE_ID.
        override fun createQuery(): String = "DELETE FROM `ROUMING_SERVICE` WHERE `Id` = ?"

        override fun bind(statement: SQLiteStatement, entity: RoamingService) {
            statement.bindLong(1, entity.id)
        }
    }

    private val __updateAdapter: EntityDeleteOrUpdateAdapter<RoamingService> = object : EntityDeleteOrUpdateAdapter<RoamingService>() {
        // Slot 5 repeats entity.id for WHERE, so the update keeps the row's Id and changes the
        // other three columns.
        override fun createQuery(): String = "UPDATE OR ABORT `ROUMING_SERVICE` SET `Id` = ?,`SERVICE_ID` = ?,`PLACE_ID` = ?,`NAME_KEY` = ? WHERE `Id` = ?"

        override fun bind(statement: SQLiteStatement, entity: RoamingService) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.serviceId)
            statement.bindLong(3, entity.placeId)
            statement.bindLong(4, entity.nameKey)
            statement.bindLong(5, entity.id)
        }
    }

    override fun deleteById(id: Long) {
        // Runs writable inside a transaction (isReadOnly false, inTransaction true); every row
        // with this SERVICE_ID is removed, not just one.
        performBlocking(
            __db,
            false,
            true,
            { _connection ->
                val _sql: String = "DELETE FROM ROUMING_SERVICE WHERE SERVICE_ID = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, id)
                    // step runs the DELETE to completion; having no matching rows is not an error.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            )
    }

    override fun findRoamingServiceById(id: Long): RoamingService? {
        // Searches SERVICE_ID, not Id; LIMIT 1 returns a single row even when several share the
        // value, with no ORDER BY to decide which.
        val _sql: String = "SELECT * FROM ROUMING_SERVICE WHERE SERVICE_ID = ? LIMIT 1"
        // Read-only and outside a transaction.
        return performBlocking(
            __db,
            true,
            false,
            { _connection ->
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, id)
                    // Indexes come from the statement's column names, so SELECT * still works if
                    // columns are reordered; a missing column throws before any row is read.
                    val _cursorIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "Id")
                    val _cursorIndexOfServiceId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "SERVICE_ID")
                    val _cursorIndexOfPlaceId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "PLACE_ID")
                    val _cursorIndexOfNameKey: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "NAME_KEY")
                    val _result: RoamingService?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_cursorIndexOfId)
                        val _tmpServiceId: Long
                        _tmpServiceId = _stmt.getLong(_cursorIndexOfServiceId)
                        val _tmpPlaceId: Long
                        _tmpPlaceId = _stmt.getLong(_cursorIndexOfPlaceId)
                        val _tmpNameKey: Long
                        _tmpNameKey = _stmt.getLong(_cursorIndexOfNameKey)
                        _result = RoamingService(_tmpId, _tmpServiceId, _tmpPlaceId, _tmpNameKey)
                    } else {
                        // No row with this SERVICE_ID gives null.
                        _result = null
                    }
                    // Returns from the lambda, not from the method; finally still closes the
                    // statement first.
                    return@performBlocking _result
                } finally {
                    _stmt.close()
                }
            }
            )
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
