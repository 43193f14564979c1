/*
 * Implements GeoTypeDao over the GEO_MARKER_TYPES table, where rows are looked up and removed by
 * PKM_ID rather than by the Id column. loadGeoType reads at most one row on a read-only connection
 * and maps its four columns into a GeoType. deleteById removes matching rows inside a write
 * transaction. findGeoType runs no SQL itself and passes this DAO and the id to
 * GeoTypeDao.GeoTypeCacheAccess.findCachedGeoType.
 */
package com.evsario.data.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.evsario.data.db.tables.GeoType
import kotlin.reflect.KClass

class GeoTypeDao_Impl(__db: RoomDatabase) : GeoTypeDao {
    private val __db: RoomDatabase

    init {
        this.__db = __db
    }

    override fun findGeoType(id: Long): GeoType? =
        GeoTypeDao.GeoTypeCacheAccess.findCachedGeoType(this, id)

    override fun loadGeoType(pkmId: Long): GeoType? {
        val _sql = "SELECT * FROM GEO_MARKER_TYPES WHERE PKM_ID = ? LIMIT 1"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, pkmId)
                // Column indexes are resolved before stepping. getColumnIndexOrThrow throws when a
                // column is absent, so a renamed column fails here instead of reading the wrong
                // field.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "Id")
                val _columnIndexOfPkmId = getColumnIndexOrThrow(_stmt, "PKM_ID")
                val _columnIndexOfTitleKey = getColumnIndexOrThrow(_stmt, "P_TITLE_KEY")
                val _columnIndexOfIconId = getColumnIndexOrThrow(_stmt, "P_ICON_ID")
                val _result: GeoType?
                if (_stmt.step()) {
                    val _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpPkmId = _stmt.getLong(_columnIndexOfPkmId)
                    val _tmpTitleKey = _stmt.getLong(_columnIndexOfTitleKey)
                    val _tmpIconId = _stmt.getLong(_columnIndexOfIconId)
                    _result = GeoType(_tmpId, _tmpPkmId, _tmpTitleKey, _tmpIconId)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun deleteById(pkmId: Long) {
        val _sql = "DELETE FROM GEO_MARKER_TYPES WHERE PKM_ID = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, pkmId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
