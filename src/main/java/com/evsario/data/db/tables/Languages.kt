/*
 * Room entity for one row of the LANGUAGES table, holding a language code, a title, visibility and
 * active flags, and a priority. The row key is stored in the "Id" column, while the language's own
 * id is kept in PK_ID under a unique index.
 */
package com.evsario.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/*
    Class represents a table in the database
 */
@Entity(tableName = Languages.TABLE_NAME, indices = [Index(value = [Languages.COLUMNS.ID], unique = true)])
data class Languages(
    @PrimaryKey @ColumnInfo(name = Languages.COLUMNS.PRIMARY_ID) val id: Long,
    @ColumnInfo(name = Languages.COLUMNS.ID) val langId: Long = 0,
    @ColumnInfo(name = Languages.COLUMNS.LANG_CODE) val langCode: String? = null,
    @ColumnInfo(name = Languages.COLUMNS.LANG_TITLE) val langTitle: String? = null,
    @ColumnInfo(name = Languages.COLUMNS.VISIBLE) val visible: Boolean = false,
    @ColumnInfo(name = Languages.COLUMNS.ACTIVE) val active: Boolean = false,
    @ColumnInfo(name = Languages.COLUMNS.PRIORITY) val priority: Int = 0
) {

    /**
     * ID names the "PK_ID" column for langId, and PRIMARY_ID names the "Id" primary key column.
     */
    interface COLUMNS {
        companion object {
            const val PRIMARY_ID = "Id"
            const val ID = "PK_ID"
            const val LANG_CODE = "LANG_CODE"
            const val LANG_TITLE = "LANG_TITLE"
            const val VISIBLE = "VISIBLE"
            const val ACTIVE = "ACTIVE"
            const val PRIORITY = "PRIORITY"
        }
    }

    /**
     * The entity annotation uses this constant as the table name.
     */
    companion object {
        const val TABLE_NAME = "LANGUAGES"
    }
}
