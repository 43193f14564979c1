package com.evsario.data.db.dao

import N0.b_2
import N0.e_2
import androidx.room.RoomDatabase
import androidx.room.g_2
import androidx.room.util.a_2
import androidx.room.util.l_2
import com.evsario.data.db.tables.Languages

/**
 * DAO over the LANGUAGES table; reads map each row into Languages through the private helpers
 * below.
 */
class LanguagesDaoImpl(private val db: RoomDatabase) : LanguagesDao {

    private val insertionAdapter = object : g_2<Languages>() {
        // OR REPLACE overwrites a row on key conflict. nullif(?, 0) sends an id of 0 as NULL, so
        // an entity with id 0 never stores Id 0.
        override fun b() =
            "INSERT OR REPLACE INTO `LANGUAGES` (`Id`,`PK_ID`,`LANG_CODE`,`LANG_TITLE`,`VISIBLE`,`ACTIVE`,`PRIORITY`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

        // Bind indexes are 1-based and follow the column list above; a null code or title binds as
        // SQL NULL.
        override fun a(s: e_2, e: Languages) {
            s.b(1, e.id)
            s.b(2, e.langId)
            val langCode = e.langCode
            if (langCode == null) s.e(3) else s.X(3, langCode)
            val langTitle = e.langTitle
            if (langTitle == null) s.e(4) else s.X(4, langTitle)
            // Booleans are stored as 1 or 0, and reads treat any nonzero value as true.
            s.b(5, if (e.visible) 1L else 0L)
            s.b(6, if (e.active) 1L else 0L)
            s.b(7, e.priority.toLong())
        }
    }

    override fun getLanguageByCode(langCode: String): Languages? =
        a_2.c(db, true, false) { q("SELECT * FROM LANGUAGES WHERE LANG_CODE = ? LIMIT 1", langCode, it) }

    override fun getAllLanguages(): List<Languages> =
        a_2.c(db, true, false) { queryAll("SELECT * FROM LANGUAGES ORDER BY PRIORITY ASC", it) }

    /**
     * With no ORDER BY, the row returned is whichever SQLite yields first, not necessarily the
     * lowest PRIORITY.
     */
    override fun getDefaultLanguage(): Languages? =
        a_2.c(db, true, false) { q("SELECT * FROM LANGUAGES LIMIT 1", it) }

    override fun getCount(): Int =
        a_2.c(db, true, false) { count("SELECT COUNT(*) FROM LANGUAGES", it) }

    /**
     * Deletes by PK_ID, not by the Id column.
     */
    override fun removeLanguage(pkId: Long) {
        a_2.c(db, false, true) {
            val sql = "DELETE FROM LANGUAGES WHERE PK_ID = ?"
            val st = it.h1(sql)
            try {
                st.b(1, pkId)
                st.c1()
            } finally {
                // Closed in finally so the statement is released even if the delete throws.
                st.close()
            }
        }
    }

    companion object {
        fun emptyLanguages(): List<Languages> = emptyList()
    }

    /**
     * Returns null when the query yields no row; NULL LANG_CODE or LANG_TITLE become null fields.
     */
    private fun q(sql: String, conn: b_2): Languages? =
        conn.h1(sql).use { st ->
            val c0 = l_2.d(st, "Id")
            val c1 = l_2.d(st, "PK_ID")
            val c2 = l_2.d(st, "LANG_CODE")
            val c3 = l_2.d(st, "LANG_TITLE")
            val c4 = l_2.d(st, "VISIBLE")
            val c5 = l_2.d(st, "ACTIVE")
            val c6 = l_2.d(st, "PRIORITY")
            if (!st.c1()) return@use null
            Languages(
                st.getLong(c0), st.getLong(c1),
                if (st.isNull(c2)) null else st.A0(c2),
                if (st.isNull(c3)) null else st.A0(c3),
                st.getLong(c4).toInt() != 0, st.getLong(c5).toInt() != 0,
                st.getLong(c6).toInt()
            )
        }

    /**
     * Same mapping as the overload above, with langCode bound to the single placeholder.
     */
    private fun q(sql: String, langCode: String, conn: b_2): Languages? =
        conn.h1(sql).use { st ->
            st.X(1, langCode)
            val c0 = l_2.d(st, "Id")
            val c1 = l_2.d(st, "PK_ID")
            val c2 = l_2.d(st, "LANG_CODE")
            val c3 = l_2.d(st, "LANG_TITLE")
            val c4 = l_2.d(st, "VISIBLE")
            val c5 = l_2.d(st, "ACTIVE")
            val c6 = l_2.d(st, "PRIORITY")
            if (!st.c1()) return@use null
            Languages(
                st.getLong(c0), st.getLong(c1),
                if (st.isNull(c2)) null else st.A0(c2),
                if (st.isNull(c3)) null else st.A0(c3),
                st.getLong(c4).toInt() != 0, st.getLong(c5).toInt() != 0,
                st.getLong(c6).toInt()
            )
        }

    private fun queryAll(sql: String, conn: b_2): List<Languages> =
        conn.h1(sql).use { st ->
            val c0 = l_2.d(st, "Id")
            val c1 = l_2.d(st, "PK_ID")
            val c2 = l_2.d(st, "LANG_CODE")
            val c3 = l_2.d(st, "LANG_TITLE")
            val c4 = l_2.d(st, "VISIBLE")
            val c5 = l_2.d(st, "ACTIVE")
            val c6 = l_2.d(st, "PRIORITY")
            val result = mutableListOf<Languages>()
            // Rows are kept in query order, so getAllLanguages stays sorted by ascending PRIORITY.
            while (st.c1()) {
                result.add(
                    Languages(
                        st.getLong(c0), st.getLong(c1),
                        if (st.isNull(c2)) null else st.A0(c2),
                        if (st.isNull(c3)) null else st.A0(c3),
                        st.getLong(c4).toInt() != 0, st.getLong(c5).toInt() != 0,
                        st.getLong(c6).toInt()
                    )
                )
            }
            result
        }

    /**
     * Reads the first column of the first row; an empty result gives 0.
     */
    private fun count(sql: String, conn: b_2): Int =
        conn.h1(sql).use { st ->
            if (st.c1()) st.getLong(0).toInt() else 0
        }
}
