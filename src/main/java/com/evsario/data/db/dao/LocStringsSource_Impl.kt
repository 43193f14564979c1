/*
 * Reads, deletes and rewrites rows of the LOC_STRINGS table through Room's blocking connection
 * API. Each public method hands its SQL to performBlocking, which runs a private helper on a lent
 * connection. Reads are passed as read-only calls without a transaction, and writes as writable
 * calls inside a transaction. Every helper prepares the statement, binds arguments in placeholder
 * order and steps it. It closes the statement in finally, so the statement is released even when
 * binding or reading throws.
 */
package com.evsario.data.db.dao

import kotlin.reflect.KClass
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.evsario.data.db.tables.LocStrings

@Suppress("UNCHECKED_CAST")
class LocStringsSource_Impl(
    private val db: RoomDatabase
) : LocStringsSource {

    private fun queryLocStrings(sql: String, keyId: Long, langId: Long, connection: SQLiteConnection): LocStrings? {
        val statement = connection.prepare(sql)
        return try {
            statement.bindLong(1, keyId)
            statement.bindLong(2, langId)
            // Indexes are resolved by name before stepping, so a result lacking any of these four
            // columns throws instead of building a partial row.
            val compositeId = getColumnIndexOrThrow(statement, "Id")
            val keyIdCol = getColumnIndexOrThrow(statement, "KEY_ID")
            val langIdCol = getColumnIndexOrThrow(statement, "FK_LANG_ID")
            val valueCol = getColumnIndexOrThrow(statement, "VALUE")
            if (statement.step()) {
                // VALUE is the only column checked for NULL; the other three are read as longs.
                LocStrings(
                    id = statement.getLong(compositeId),
                    keyId = statement.getLong(keyIdCol),
                    fkLangId = statement.getLong(langIdCol),
                    value = if (statement.isNull(valueCol)) null else statement.getText(valueCol)
                )
            } else {
                // A key with no row for the requested language gives null, not an exception.
                null
            }
        } finally {
            statement.close()
        }
    }

    override fun findLocString(keyId: Long, langId: Long): LocStrings? {
        val sql = "SELECT * FROM LOC_STRINGS WHERE KEY_ID = ? AND FK_LANG_ID = ? LIMIT 1"
        // At most one row is read, because the query has LIMIT 1 and the helper steps only once;
        // which of several matching rows comes back is left to SQLite.
        return performBlocking(db, true, false) { connection ->
            queryLocStrings(sql, keyId, langId, connection)
        } as LocStrings?
    }

    private fun executeWithKeyId(sql: String, keyId: Long, connection: SQLiteConnection) {
        val statement = connection.prepare(sql)
        try {
            statement.bindLong(1, keyId)
            // A single step is enough for a DELETE, because it produces no result rows to walk
            // through.
            statement.step()
        } finally {
            statement.close()
        }
    }

    override fun evictString(keyId: Long) {
        // Only KEY_ID is bound, so the key's rows in every language are removed.
        val sql = "DELETE FROM LOC_STRINGS WHERE KEY_ID = ?"
        performBlocking(db, false, true) { connection ->
            executeWithKeyId(sql, keyId, connection)
        }
    }

    private fun execute(sql: String, connection: SQLiteConnection) {
        val statement = connection.prepare(sql)
        try {
            statement.step()
        } finally {
            statement.close()
        }
    }

    // Blanks out every value stored as the "N/A" placeholder.
    override fun clearCache() {
        val sql = "UPDATE LOC_STRINGS SET VALUE = \"\" WHERE VALUE = \"N/A\""
        performBlocking(db, false, true) { connection ->
            execute(sql, connection)
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
