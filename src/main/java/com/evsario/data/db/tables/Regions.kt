/*
 * Room entity for the REGIONS table, holding a region id, a code, a priority and a key into the
 * localized strings. The title is not stored. Every construction, including when Room builds the
 * object from a row, looks up pTitleKey through the RoomDB singleton and runs a string query.
 * equals and hashCode compare only regionId. Two rows with different primary ids but the same
 * PK_ID value are therefore equal.
 */
package com.evsario.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.evsario.data.db.RoomDB

@Entity(tableName = Regions.TABLE_NAME, indices = [Index(value = arrayOf(Regions.COLUMNS.PRIMARY_ID), unique = true)])
data class Regions(@PrimaryKey
                   @ColumnInfo(name = Regions.COLUMNS.PRIMARY_ID)
                   val id: Long,
                   @ColumnInfo(name = Regions.COLUMNS.ID)
                   val regionId: Long = 0L,
                   @ColumnInfo(name = Regions.COLUMNS.REGION_CODE)
                   val regionCode: String? = null,
                   @ColumnInfo(name = Regions.COLUMNS.PRIORITY)
                   val priority: Int = 0,
                   @ColumnInfo(name = Regions.COLUMNS.P_TITLE_KEY)
                   val pTitleKey: Long = 0L) {
    // Title is resolved from the localized strings by its key
    @Ignore
    var title = RoomDB.getInstance().locStringsSource().getString(pTitleKey)

    interface COLUMNS {
        companion object {
            const val PRIMARY_ID = "Id"
            const val ID = "PK_ID"
            const val REGION_CODE = "REGION_CODE"
            const val PRIORITY = "PRIORITY"
            const val P_TITLE_KEY = "P_TITLE_KEY"
        }
    }
    companion object {
        const val TABLE_NAME = "REGIONS"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // This compares runtime classes instead of using is, so only exact Regions instances can
        // match.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val that = other as Regions

        // The primary id, code, priority, title key and title are all ignored here.
        return regionId == that.regionId
    }

    override fun hashCode(): Int {
        // Hashing regionId alone keeps the hash in step with equals.
        return regionId.hashCode()
    }
}
