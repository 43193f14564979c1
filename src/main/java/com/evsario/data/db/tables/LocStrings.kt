/*
 * Room entity for the LOC_STRINGS table, where each row holds the optional text for one string key
 * in one language. The unique index on KEY_ID and FK_LANG_ID allows only one row for each key and
 * language pair.
 */
package com.evsario.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = LocStrings.TABLE_NAME, indices = [Index(value = [LocStrings.COLUMNS.KEY_ID, LocStrings.COLUMNS.FK_LANG_ID],  unique = true)])
data class LocStrings(@PrimaryKey
                      @ColumnInfo(name = LocStrings.COLUMNS.ID)
                      val id: Long,
                      @ColumnInfo(name = LocStrings.COLUMNS.KEY_ID)
                      val keyId: Long = 0L,
                      @ColumnInfo(name = LocStrings.COLUMNS.FK_LANG_ID)
                      val fkLangId: Long = 0L,
                      @ColumnInfo(name = LocStrings.COLUMNS.VALUE)
                      val value: String? = null ) {
    /**
     * Column names are compile-time constants in a companion so the annotation arguments above can
     * refer to them.
     */
    interface COLUMNS {
        companion object {
            const val ID = "Id"
            const val KEY_ID = "KEY_ID"
            const val FK_LANG_ID = "FK_LANG_ID"
            const val VALUE = "VALUE"
        }
    }
    companion object {
        const val TABLE_NAME = "LOC_STRINGS"
        const val DEFAULT_VALUE = "undefined"
    }
}
