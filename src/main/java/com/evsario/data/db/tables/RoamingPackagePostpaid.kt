/*
 * Holds the same columns as RoamingPackage, stored in the postpaid table. RoamingPackage.tableName
 * returns this table's name for postpaid accounts. As in RoamingPackage, each construction looks
 * up the linked item and roaming service.
 */
package com.evsario.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.evsario.data.db.RoomDB

@Entity(tableName = RoamingPackagePostpaid.TABLE_NAME)
data class RoamingPackagePostpaid(
    @PrimaryKey
    @ColumnInfo(name = COLUMNS.ID)
    val id: Long,
    @ColumnInfo(name = COLUMNS.PACKAGE_ID)
    val packageId: Long = 0,

    @ColumnInfo(name = COLUMNS.P_SERVICE_ID)
    val serviceId: Long = 0,

    @ColumnInfo(name = COLUMNS.VALUE)
    val value: String? = null,

    @ColumnInfo(name = COLUMNS.CURRENCY)
    val currency: Long = 0,

    @ColumnInfo(name = COLUMNS.P_ITEM_ID)
    val itemId: Long = 0,

    @ColumnInfo(name = COLUMNS.P_COUNTRY_ZONE_ID)
    val zoneId: Long = 0,

    @ColumnInfo(name = COLUMNS.REMOVE)
    val remove: Boolean = false
) {
    /**
     * Filled from the items DAO by itemId each time an instance is created.
     */
    @Ignore
    private var item: Items? = RoomDB.getInstance().itemsDao().getItem(itemId)

    /**
     * Fetched by serviceId through RoamingService.getService on construction.
     */
    @Ignore
    private var roamingService: RoamingService? = RoamingService.getService(serviceId)

    companion object {
        // RoamingPackage.tableName returns this same string as a literal, so both must change
        // together.
        @Ignore
        const val TABLE_NAME = "ROUMING_PACKAGE_POSTPAID"
    }

    interface COLUMNS {
        companion object {
            @Ignore
            const val ID = "Id"

            @Ignore
            const val PACKAGE_ID = "PACKAGE_ID"

            @Ignore
            const val P_SERVICE_ID = "P_SERVICE_ID"

            @Ignore
            const val VALUE = "VALUE"

            @Ignore
            const val CURRENCY = "CURRENCY"

            @Ignore
            const val P_ITEM_ID = "P_ITEM_ID"

            @Ignore
            const val P_COUNTRY_ZONE_ID = "P_COUNTRY_ZONE_ID"

            @Ignore
            const val REMOVE = "REMOVE"
        }
    }

}
