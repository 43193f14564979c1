/*
 * Implements ExtraMarkerDao over the given RoomDatabase, adding no queries and declaring no type
 * converters.
 */
package com.evsario.data.db.dao

import kotlin.reflect.KClass
import androidx.room.RoomDatabase

class ExtraMarkerDao_Impl(
    private val __db: RoomDatabase,
) : ExtraMarkerDao {
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
