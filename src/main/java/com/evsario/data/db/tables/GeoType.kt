/*
 * Room entity for a marker type stored in GEO_MARKER_TYPES. GeoMarker resolves its type by passing
 * typeId to findGeoType. The column name constants in COLUMNS are shared by the @ColumnInfo
 * annotations.
 */
package com.evsario.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Класс типа геолокации
 */
@Entity(tableName = GeoType.TABLE_NAME)
data class GeoType(
    @PrimaryKey
    @ColumnInfo(name = COLUMNS.ID)
    val id: Long,

    @ColumnInfo(name = COLUMNS.PKM_ID)
    val pkmId: Long = 0,

    @ColumnInfo(name = COLUMNS.P_TITLE_KEY)
    val titleKey: Long = 0L,

    @ColumnInfo(name = COLUMNS.P_ICON_ID)
    val iconId: Long = 0L

) {

    companion object {
        const val TABLE_NAME: String = "GEO_MARKER_TYPES"
    }

    interface COLUMNS {
        companion object {
            const val ID = "Id"
            const val PKM_ID = "PKM_ID"
            const val P_TITLE_KEY = "P_TITLE_KEY"
            const val P_ICON_ID = "P_ICON_ID"
        }
    }
}
