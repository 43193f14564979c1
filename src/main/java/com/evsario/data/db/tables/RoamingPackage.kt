/*
 * Maps one row of the roaming package table, tying a package to a service, item, country zone and
 * currency, with a string value and a remove flag. Every construction, including rows Room reads,
 * fills two non-column fields with lookups: the item through the items DAO and the service through
 * RoamingService.getService. The companion's tableName picks this table or the postpaid one from
 * the stored account type.
 */
package com.evsario.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.evsario.data.db.RoomDB
import com.evsario.data.model.AccountData

@Entity(tableName = RoamingPackage.TABLE_NAME)
data class RoamingPackage(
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
     * Looked up by itemId when the object is built, even for the default itemId of 0; getItem may
     * return null.
     */
    @Ignore
    private var item: Items? = RoomDB.getInstance().itemsDao().getItem(itemId)

    /**
     * Resolved through RoamingService.getService with this row's serviceId, so building a package
     * also queries the service table.
     */
    @Ignore
    private var roamingService: RoamingService? = RoamingService.getService(serviceId)

    companion object {
        @Ignore
        const val TABLE_NAME = "ROUMING_PACKAGE"

        // Postpaid accounts keep their packages in a separate table.
        fun tableName(): String {
            // With no stored account data, the prepaid table name is used.
            val accountData = AccountData.getStored() ?: return TABLE_NAME

            // The match ignores case, so "postpaid" or "Postpaid" both select the postpaid table;
            // any other type falls back to TABLE_NAME.
            return if ("POSTPAID".equals(accountData.type, true)) {
                "ROUMING_PACKAGE_POSTPAID"
            } else TABLE_NAME
        }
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
