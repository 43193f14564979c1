/*
 * Room entity that records viewed elements as one row per element id and type pair, with constants
 * naming its table, its columns and the element types.
 */
package com.evsario.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index makes a second row with the same element id and type conflict, while the same
 * element id under another type is allowed.
 */
@Entity(tableName = ViewedElement.TABLE_NAME, indices = [Index(value = [ViewedElement.COLUMNS.ELEMENT_ID, ViewedElement.COLUMNS.ELEMENT_TYPE], unique = true)])
data class ViewedElement (
    @PrimaryKey @ColumnInfo(name = ViewedElement.COLUMNS.ID) val id: Long,
    @ColumnInfo(name = ViewedElement.COLUMNS.ELEMENT_ID) val elementId: Long = 0,
    @ColumnInfo(name = ViewedElement.COLUMNS.ELEMENT_TYPE) val elementType: Int = 0
) {

    interface TYPES {
        companion object {
            const val LETTER_NEWS = 1;
        }
    }

    interface COLUMNS {
        companion object {
            const val ID = "Id"
            const val ELEMENT_ID = "ELEMENT_ID"
            const val ELEMENT_TYPE = "ELEMENT_TYPE"
        }
    }

    companion object {
        const val TABLE_NAME = "VIEWED_ELEMENTS"
    }
}
