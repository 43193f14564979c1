/*
 * Maps a roaming service row with a service id, place id and a key into localized strings.
 * getService fetches a row through the service DAO, and RoamingPackage and RoamingPackagePostpaid
 * call it to resolve their services.
 */
package com.evsario.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.evsario.data.db.RoomDB

@Entity(tableName = RoamingService.TABLE_NAME)
data class RoamingService(
	@PrimaryKey
	@ColumnInfo(name = COLUMNS.ID)
	val id: Long,

	@ColumnInfo(name = COLUMNS.SERVICE_ID)
	val serviceId: Long = 0,

    @ColumnInfo(name = COLUMNS.PLACE_ID)
    val placeId: Long = 0,

    @ColumnInfo(name = COLUMNS.NAME_KEY)
    val nameKey: Long = 0
) {
    /**
     * Not a column. It is resolved from nameKey through locStringsSource() on every construction, so rows
     * read by Room carry it too.
     */
    @Ignore
    var name: String? = RoomDB.getInstance().locStringsSource().getString(nameKey)

    companion object {
        @Ignore
        const val TABLE_NAME = "ROUMING_SERVICE"
        // Runs a DAO query with the given id on every call, with no caching here; RoamingPackage
        // passes its serviceId.
        fun getService(id:Long) = RoomDB.getInstance().roamingServiceDao().findRoamingServiceById(id)
    }

    interface COLUMNS {
        companion object {
            @Ignore
            const val ID = "Id"

            @Ignore
            const val SERVICE_ID = "SERVICE_ID"

            @Ignore
            const val PLACE_ID = "PLACE_ID"

            @Ignore
            const val NAME_KEY = "NAME_KEY"
        }
    }

}
