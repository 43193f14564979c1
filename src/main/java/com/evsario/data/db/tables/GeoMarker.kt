/*
 * Room entity for one map marker row: coordinates, contact fields, a region code and numeric keys
 * that point to localized strings and to a marker type. Room fills the constructor columns, and
 * then the @Ignore properties run their initializers and query RoomDB.database to resolve the
 * address text, title, description, work time and GeoType. Every construction, including each row
 * Room reads, therefore triggers these lookups, so RoomDB.database must be usable before any
 * GeoMarker is created.
 */
package com.evsario.data.db.tables

import android.location.Location
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.evsario.data.db.RoomDB

/**
 * POJO класс для хранения данных о геолокации
 */
@Entity(tableName = GeoMarker.TABLE_NAME)
data class GeoMarker(
    @PrimaryKey
    @ColumnInfo(name = COLUMNS.ID)
    val id: Long,

    @ColumnInfo(name = COLUMNS.PKM_ID)
    val pkmId: Long,

    /**
     * Долгота
     */
    @ColumnInfo(name = COLUMNS.LONGITUDE)
    val longitude: Double,

    /**
     * Широта
     */
    @ColumnInfo(name = COLUMNS.LATITUDE)
    val latitude: Double,

    @ColumnInfo(name = COLUMNS.P_ADDRESS_KEY)
    var address: String?,

    @ColumnInfo(name = COLUMNS.EMAIL)
    var email: String?,

    @ColumnInfo(name = COLUMNS.PHONE_NUMBER)
    var phone: String?,

    @ColumnInfo(name = COLUMNS.WEB_SITE)
    var site: String?,

    /**
     * Код региона, к которому относиться маркер
     */
    @ColumnInfo(name = COLUMNS.P_REGION_CODE)
    var regionCode: String?,

    /**
     * ID типа
     */
    @ColumnInfo(name = COLUMNS.FK_TYPE_ID, index = true)
    val typeId: Long = 0L,

    @ColumnInfo(name = COLUMNS.P_TITLE_KEY)
    val titleKey: Long = 0L,

    /**
     * Ключ описания
     */
    @ColumnInfo(name = COLUMNS.P_DESCRIPTION_KEY)
    val descriptionKey: Long = 0L,

    @ColumnInfo(name = COLUMNS.P_WORKTIME_KEY)
    val worktimeKey: Long = 0L
) {

    companion object {
        const val TABLE_NAME = "GEO_MARKERS"
    }

    interface COLUMNS {
        companion object {
            const val ID                = "Id"
            const val PKM_ID            = "PKM_ID"
            const val LONGITUDE         = "LONGITUDE"
            const val LATITUDE          = "LATITUDE"
            const val P_ADDRESS_KEY     = "P_ADDRESS_KEY"
            const val P_TITLE_KEY       = "P_TITLE_KEY"
            const val P_DESCRIPTION_KEY = "P_DESCRIPTION_KEY"
            const val P_WORKTIME_KEY    = "P_WORKTIME_KEY"
            const val P_REGION_CODE     = "P_REGION_CODE"
            const val FK_TYPE_ID        = "FK_TYPE_ID"
            const val PHONE_NUMBER      = "PHONE_NUMBER"
            const val EMAIL             = "EMAIL"
            const val WEB_SITE          = "WEB_SITE"
        }
    }

    /**
     * Property initializers run after the constructor parameters are assigned, so address and the
     * key fields are already set here. Unlike the key-based lookups below, this one resolves from
     * the address text itself.
     */
    @Ignore
    var addressString =  RoomDB.database.locStringsSource().getStringFromText(address)

    /**
     * Nullable, so a marker whose typeId has no match, such as the default 0L, yields a null type.
     */
    @Ignore
    val type: GeoType? = RoomDB.database.geoTypeDao().findGeoType(typeId)

    @Ignore
    var title = RoomDB.database.locStringsSource().getString(titleKey)

    @Ignore
    var description = RoomDB.database.locStringsSource().getString(descriptionKey)

    @Ignore
    var workTime = RoomDB.database.locStringsSource().getString(worktimeKey)

    /**
     * Если локация сброшена, возвращается новая, построенная по координатам маркера
     */
    @Ignore
    var location: Location? = Location("").also {
        // A setter can store null, but the getter below never returns null.
        it.latitude = latitude
        it.longitude = longitude
    }
        get() = field ?: Location("").also {
            // After null is assigned, each read builds a new Location from the coordinates and
            // does not write it back to the field.
            it.latitude = latitude
            it.longitude = longitude
        }
}
