/*
 * Reads and deletes rows of the TREENODES table for Room, turning each row into a Treenodes
 * object. Each method prepares one SQL statement on the connection that performBlocking hands it,
 * binds its single argument, steps once and closes the statement in a finally block. The two
 * finders run read-only outside a transaction and return the first matching row or null. The two
 * deletes run as writes inside a transaction. The only state is the database handle, which is set
 * once at construction and shared by every call.
 */
package com.evsario.data.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.evsario.data.db.tables.Treenodes
import kotlin.reflect.KClass

/**
 * The constructor parameter and the field share a name, and init copies one into the other; every
 * method uses only this stored handle.
 */
class TreenodeDao_Impl(__db: RoomDatabase) : TreenodeDao {
    private val __db: RoomDatabase

    init {
        this.__db = __db
    }

    /**
     * Returns one row whose TREENODE_ID equals the argument, or null when none does. With LIMIT 1
     * and no ORDER BY, SQLite chooses which row comes back when several match.
     */
    override fun findByTreenodeId(treenodeId: Long): Treenodes? {
        val _sql = "SELECT * FROM TREENODES WHERE TREENODE_ID = ?  LIMIT 1"
        // This is a read-only call with no transaction.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, treenodeId)
                // Column indexes are resolved before stepping, so a missing column throws even
                // when no row matches.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "Id")
                val _columnIndexOfTreenodeId = getColumnIndexOrThrow(_stmt, "TREENODE_ID")
                val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "P_PARENT_ID")
                val _columnIndexOfItemId = getColumnIndexOrThrow(_stmt, "P_ITEM_ID")
                val _columnIndexOfPriority = getColumnIndexOrThrow(_stmt, "PRIORITY")
                val _columnIndexOfRootItemId = getColumnIndexOrThrow(_stmt, "ROOT_ITEM_ID")
                val _result: Treenodes?
                if (_stmt.step()) {
                    // Each column is read with getLong, so a NULL stored in any of these columns
                    // comes back as 0 rather than null.
                    val _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTreenodeId = _stmt.getLong(_columnIndexOfTreenodeId)
                    val _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
                    val _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
                    // PRIORITY is read as a Long and narrowed to Int, so values outside the Int
                    // range wrap.
                    val _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    val _tmpRootItemId = _stmt.getLong(_columnIndexOfRootItemId)
                    // The values are passed by position, so their order must follow the Treenodes
                    // constructor's parameter order.
                    _result = Treenodes(_tmpId, _tmpTreenodeId, _tmpParentId, _tmpItemId, _tmpPriority, _tmpRootItemId)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Runs even when binding, index lookup or reading throws, so the statement is
                // released either way.
                _stmt.close()
            }
        }
    }

    /**
     * Returns one row whose P_ITEM_ID equals itemId, or null when none does. Which row is returned
     * when several items match is left to SQLite.
     */
    override fun findByItemId(itemId: Long): Treenodes? {
        val _sql = "SELECT * FROM TREENODES WHERE P_ITEM_ID = ?  LIMIT 1"
        // This is the same read path as findByTreenodeId but filters on P_ITEM_ID.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, itemId)
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "Id")
                val _columnIndexOfTreenodeId = getColumnIndexOrThrow(_stmt, "TREENODE_ID")
                val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "P_PARENT_ID")
                val _columnIndexOfItemId = getColumnIndexOrThrow(_stmt, "P_ITEM_ID")
                val _columnIndexOfPriority = getColumnIndexOrThrow(_stmt, "PRIORITY")
                val _columnIndexOfRootItemId = getColumnIndexOrThrow(_stmt, "ROOT_ITEM_ID")
                val _result: Treenodes?
                if (_stmt.step()) {
                    val _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTreenodeId = _stmt.getLong(_columnIndexOfTreenodeId)
                    val _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
                    val _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
                    val _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    val _tmpRootItemId = _stmt.getLong(_columnIndexOfRootItemId)
                    _result = Treenodes(_tmpId, _tmpTreenodeId, _tmpParentId, _tmpItemId, _tmpPriority, _tmpRootItemId)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Used when the whole table is to be cleared; an empty table is left unchanged without an
     * error.
     */
    override fun deleteAll() {
        val _sql = "DELETE FROM TREENODES"
        // This clears every row in one write transaction.
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row with this TREENODE_ID, not only the first, since the statement has no
     * LIMIT.
     */
    override fun deleteByTreenodeId(treenodeId: Long) {
        val _sql = "DELETE FROM TREENODES WHERE TREENODE_ID = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The id binds to the single placeholder, and an unknown id deletes nothing.
                _stmt.bindLong(1, treenodeId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The list is empty because every column maps straight to a Long or an Int, with no type
     * converter.
     */
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
