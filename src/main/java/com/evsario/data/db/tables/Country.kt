/*
 * Room entity for COUNTRY rows that tie a country code, MCC and MNC numbers and a zone id to an
 * Items row through itemId. name and item are marked @Ignore, so Room neither stores nor reads
 * them. Instead, the init block fills them every time a Country is constructed.
 */
package com.evsario.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.evsario.data.db.RoomDB

@Entity(tableName = Country.TABLE_NAME)
class Country(
    /**
     * первичный ключ.
     * Обязательное поле.
     */
    @PrimaryKey val id: Long,
    /**
     * код страны.
     */
    @ColumnInfo(name = COLUMNS.COUNTRY_ID) val countryId: Long = 0,
    @ColumnInfo(name = COLUMNS.P_ITEM_ID) val itemId: Long = 0,
    @ColumnInfo(name = COLUMNS.P_ZONE_ID) val zoneId: Long = 0,

    @ColumnInfo(name = COLUMNS.MNC) val mnc: Long = 0,
    @ColumnInfo(name = COLUMNS.MCC) val mcc: Long = 0

) {

    @Ignore
    var name: String? = ""

    @Ignore
    var item: Items? = null

    /**
     * This runs in the constructor, so every Country, including each one Room builds from a query,
     * makes one getItem call. When no item is found or its title is null, name ends up null and
     * its declared default is overwritten.
     */
    init {
        item = RoomDB.getInstance().itemsDao().getItem(itemId)
        name = item?.title
    }

    companion object {
        const val TABLE_NAME = "COUNTRY"
    }

    /**
     * Таблица COUNTRY. Поля.
     */
    interface COLUMNS {
        companion object {
            /**
             * первичный ключ.
             * Обязательное поле.
             */
            const val ID = "Id"
            /**
             * код страны.
             */
            const val COUNTRY_ID = "COUNTRY_ID"
            const val P_ITEM_ID = "P_ITEM_ID"
            const val P_ZONE_ID = "P_ZONE_ID"

            const val MCC = "MCC"
            const val MNC = "MNC"
        }
    }
}
