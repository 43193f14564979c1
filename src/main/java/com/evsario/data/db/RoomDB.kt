/*
 * Builds the single Room database and, when it is first created, moves every row of the listed
 * legacy tables into it. init must run before database or getInstance, which otherwise throw. When
 * the old file exists, init opens it through BeelineOpenHelper and passes it to the open callback
 * in a shared holder. Room calls onCreate only when it creates its own file, so the copy and the
 * deletion of the old file happen once.
 */
package com.evsario.data.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlin.jvm.internal.Ref

abstract class RoomDB : RoomDatabase(), DaoProvider {

    companion object {
        private var instance: RoomDB? = null

        val database: RoomDB
            get() = instance ?: throw IllegalStateException("RoomDB is not initialized")

        @JvmStatic
        fun getInstance(): RoomDB = database

        fun init(context: Context) {
            // The holder stays empty when there is no old file, and copyTable then returns at once
            // for every table.
            val legacy = Ref.ObjectRef<BeelineOpenHelper?>()
            if (context.getDatabasePath("beeline.ge.db").exists()) {
                legacy.element = BeelineOpenHelper(context)
            }
            instance = Room.databaseBuilder(context, RoomDB::class.java, "beeline.ge.room.db")
                .addCallback(RoomDbOpenCallback(legacy, context))
                .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                .allowMainThreadQueries()
                .build()
        }

        private class RoomDbOpenCallback(
            private val legacy: Ref.ObjectRef<BeelineOpenHelper?>,
            private val context: Context
        ) : androidx.room.RoomDatabase.Callback() {
            /**
             * Copies first, then closes the helper before deleting the old file, so no open
             * connection remains on it.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                copyAllTables(db, legacy.element)
                legacy.element?.let {
                    it.close()
                    context.deleteDatabase("beeline.ge.db")
                }
            }
        }

        /**
         * One transaction wraps all tables, and copyTable catches its own errors, so a bad table
         * or row is skipped and the rest still commit.
         */
        private fun copyAllTables(db: SupportSQLiteDatabase, helper: BeelineOpenHelper?) {
            db.beginTransaction()
            listOf(
                "VIEWED_ELEMENTS",
                "GEO_MARKERS",
                "GEO_MARKER_TYPES",
                "COUNTRY",
                "LOC_STRINGS",
                "USS_CATEGORIES",
                "CLIENT_CONFIGURATION",
                "LANGUAGES",
                "TARGETING_TEMPLATES",
                "ROUMING_SERVICE",
                "ROUMING_PACKAGE",
                "ROUMING_PACKAGE_POSTPAID",
                "REGIONS",
                "OFFER_STATES",
                "OFFERS",
                "BANK_CARDS",
                "REQUESTS",
                "ITEMS",
                "TREENODES"
            ).forEach { copyTable(db, it, helper) }

            db.setTransactionSuccessful()
            db.endTransaction()
        }

        private fun copyTable(db: SupportSQLiteDatabase, table: String, helper: BeelineOpenHelper?) {
            if (helper == null) return
            try {
                val sqliteDb: SQLiteDatabase = helper.getReadableDatabase() ?: return
                sqliteDb.rawQuery("SELECT * FROM $table", null)?.use { c ->
                    if (c.count == 0) return
                    val names = c.columnNames
                    while (c.moveToNext()) {
                        try {
                            val v = ContentValues(names.size)
                            for (n in names) c.getColumnIndexOrThrow(n).let { i ->
                                when (c.getType(i)) {
                                    0 -> v.putNull(n)
                                    1 -> v.put(n, c.getLong(i))
                                    2 -> v.put(n, c.getDouble(i))
                                    3 -> v.put(n, c.getString(i))
                                    4 -> v.put(n, c.getBlob(i))
                                }
                            }
                            // Conflict code 5 is CONFLICT_REPLACE, so a row whose key already
                            // exists replaces the earlier one.
                            db.insert(table, 5, v)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun clear() = clearAllTables()

    /**
     * Each entry pairs a row (the key) with the name of its target table (the value).
     */
    override fun replaceAll(values: Set<*>) {
        val d = database.openHelper.writableDatabase
        d.beginTransaction()
        try {
            @Suppress("UNCHECKED_CAST")
            for (e in values as Set<Map.Entry<ContentValues, String>>) {
                d.insert(e.value, 5, e.key)
            }
        } finally {
            // The transaction is marked successful in finally, so rows inserted before an
            // exception are still committed.
            d.setTransactionSuccessful()
            d.endTransaction()
        }
    }
}
