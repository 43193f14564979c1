package com.evsario.data.db.dao

import androidx.room.B_2

/**
 * Holds only the database handle and declares no queries of its own.
 */
class EmptyDaoImpl(
    private val __db: B_2,
) : ExtraMarkerDao {
    companion object {
        fun emptyList(): List<Any> = kotlin.collections.emptyList()
    }
}
