/*
 * Reads and deletes LANGUAGES rows for Room by running SQL on a connection handed out by
 * performBlocking. Each public query asks for a read-only connection without a transaction and
 * passes it to one of three private readers. Those readers resolve column indexes by name, step
 * the statement and build Languages objects. The delete runs writable inside a transaction, and
 * every statement is closed after use, through use or finally. An insert adapter holds the INSERT
 * OR REPLACE statement and the binding order for a Languages row.
 */
package com.evsario.data.db.dao

import kotlin.reflect.KClass
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.EntityInsertAdapter
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import com.evsario.data.db.tables.Languages

class LanguagesDao_Impl(private val db: RoomDatabase) : LanguagesDao {

    private val insertionAdapter = object : EntityInsertAdapter<Languages>() {
        // nullif(?, 0) stores an id of 0 as NULL rather than 0, and OR REPLACE removes any row
        // whose key or unique value clashes before inserting.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `LANGUAGES` (`Id`,`PK_ID`,`LANG_CODE`,`LANG_TITLE`,`VISIBLE`,`ACTIVE`,`PRIORITY`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

        // Binds in the column order of the INSERT: nullable texts become NULL and booleans become
        // 1 or 0, so visible=true, active=false gives 1 and 0.
        override fun bind(s: SQLiteStatement, e: Languages) {
            s.bindLong(1, e.id)
            s.bindLong(2, e.langId)
            val langCode = e.langCode
            if (langCode == null) s.bindNull(3) else s.bindText(3, langCode)
            val langTitle = e.langTitle
            if (langTitle == null) s.bindNull(4) else s.bindText(4, langTitle)
            s.bindLong(5, if (e.visible) 1L else 0L)
            s.bindLong(6, if (e.active) 1L else 0L)
            s.bindLong(7, e.priority.toLong())
        }
    }

    /**
     * Matches LANG_CODE exactly, as SQL = compares; no match gives null.
     */
    override fun getLanguageByCode(langCode: String): Languages? =
        performBlocking(db, true, false) { q("SELECT * FROM LANGUAGES WHERE LANG_CODE = ? LIMIT 1", langCode, it) }

    override fun loadLanguages(): List<Languages> =
        performBlocking(db, true, false) { queryAll("SELECT * FROM LANGUAGES ORDER BY PRIORITY ASC", it) }

    /**
     * Without ORDER BY, SQLite decides which row comes first, so the result is not tied to
     * PRIORITY; an empty table gives null.
     */
    override fun getDefaultLanguage(): Languages? =
        performBlocking(db, true, false) { q("SELECT * FROM LANGUAGES LIMIT 1", it) }

    /**
     * COUNT(*) always yields one row, and its Long is narrowed to Int.
     */
    override val count: Int
        get() = performBlocking(db, true, false) { count("SELECT COUNT(*) FROM LANGUAGES", it) }

    /**
     * Deletes by PK_ID, not by the Id column, and no match deletes nothing; finally closes the
     * statement even when step throws.
     */
    override fun removeLanguage(pkId: Long) {
        performBlocking(db, false, true) {
            val sql = "DELETE FROM LANGUAGES WHERE PK_ID = ?"
            val st = it.prepare(sql)
            try {
                st.bindLong(1, pkId)
                st.step()
            } finally {
                st.close()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * Indexes are looked up before stepping, so a missing column throws even when no row matches;
     * only the first row is read.
     */
    private fun q(sql: String, conn: SQLiteConnection): Languages? =
        conn.prepare(sql).use { st ->
            val c0 = getColumnIndexOrThrow(st, "Id")
            val c1 = getColumnIndexOrThrow(st, "PK_ID")
            val c2 = getColumnIndexOrThrow(st, "LANG_CODE")
            val c3 = getColumnIndexOrThrow(st, "LANG_TITLE")
            val c4 = getColumnIndexOrThrow(st, "VISIBLE")
            val c5 = getColumnIndexOrThrow(st, "ACTIVE")
            val c6 = getColumnIndexOrThrow(st, "PRIORITY")
            if (!st.step()) return@use null
            // Integer flags map to Boolean by a nonzero test: VISIBLE 2 gives true, 0 gives false.
            Languages(
                st.getLong(c0), st.getLong(c1),
                if (st.isNull(c2)) null else st.getText(c2),
                if (st.isNull(c3)) null else st.getText(c3),
                st.getLong(c4).toInt() != 0, st.getLong(c5).toInt() != 0,
                st.getLong(c6).toInt()
            )
        }

    /**
     * Works like the other q, but first binds langCode to the first ? slot.
     */
    private fun q(sql: String, langCode: String, conn: SQLiteConnection): Languages? =
        conn.prepare(sql).use { st ->
            st.bindText(1, langCode)
            val c0 = getColumnIndexOrThrow(st, "Id")
            val c1 = getColumnIndexOrThrow(st, "PK_ID")
            val c2 = getColumnIndexOrThrow(st, "LANG_CODE")
            val c3 = getColumnIndexOrThrow(st, "LANG_TITLE")
            val c4 = getColumnIndexOrThrow(st, "VISIBLE")
            val c5 = getColumnIndexOrThrow(st, "ACTIVE")
            val c6 = getColumnIndexOrThrow(st, "PRIORITY")
            if (!st.step()) return@use null
            Languages(
                st.getLong(c0), st.getLong(c1),
                if (st.isNull(c2)) null else st.getText(c2),
                if (st.isNull(c3)) null else st.getText(c3),
                st.getLong(c4).toInt() != 0, st.getLong(c5).toInt() != 0,
                st.getLong(c6).toInt()
            )
        }

    /**
     * Collects every row in the order the SQL gives; a query with no rows gives an empty list.
     */
    private fun queryAll(sql: String, conn: SQLiteConnection): List<Languages> =
        conn.prepare(sql).use { st ->
            val c0 = getColumnIndexOrThrow(st, "Id")
            val c1 = getColumnIndexOrThrow(st, "PK_ID")
            val c2 = getColumnIndexOrThrow(st, "LANG_CODE")
            val c3 = getColumnIndexOrThrow(st, "LANG_TITLE")
            val c4 = getColumnIndexOrThrow(st, "VISIBLE")
            val c5 = getColumnIndexOrThrow(st, "ACTIVE")
            val c6 = getColumnIndexOrThrow(st, "PRIORITY")
            val result = mutableListOf<Languages>()
            while (st.step()) {
                result.add(
                    Languages(
                        st.getLong(c0), st.getLong(c1),
                        if (st.isNull(c2)) null else st.getText(c2),
                        if (st.isNull(c3)) null else st.getText(c3),
                        st.getLong(c4).toInt() != 0, st.getLong(c5).toInt() != 0,
                        st.getLong(c6).toInt()
                    )
                )
            }
            result
        }

    /**
     * Reads column 0 of the first row; a statement that yields no row gives 0.
     */
    private fun count(sql: String, conn: SQLiteConnection): Int =
        conn.prepare(sql).use { st ->
            if (st.step()) st.getLong(0).toInt() else 0
        }
}
