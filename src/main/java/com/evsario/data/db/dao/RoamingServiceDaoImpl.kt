package com.evsario.data.db.dao

import N0.e_2
import androidx.room.B_2
import androidx.room.f_2
import androidx.room.g_2
import com.evsario.data.db.tables.RoamingService

/**
 * Maps RoamingService to ROUMING_SERVICE. The lookup and delete below go by SERVICE_ID, while the
 * adapters go by Id.
 */
class RoamingServiceDaoImpl(
    private val __db: B_2,
) : RoamingServiceDao {
    private val __insertionAdapter: g_2<RoamingService> = object : g_2<RoamingService>() {
        // nullif(?, 0) writes NULL instead of 0 into Id, so a zero id is never stored as a key
        // value.
        override fun b(): String = "INSERT OR REPLACE INTO `ROUMING_SERVICE` (`Id`,`SERVICE_ID`,`PLACE_ID`,`NAME_KEY`) VALUES (nullif(?, 0),?,?,?)"

        override fun a(statement: e_2, entity: RoamingService) {
            statement.b(1, entity.getId())
            statement.b(2, entity.getServiceId())
            statement.b(3, entity.getPlaceId())
            statement.b(4, entity.getNameKey())
        }
    }

    private val __deletionAdapter: f_2<RoamingService> = object : f_2<RoamingService>() {
        override fun b(): String = "DELETE FROM `ROUMING_SERVICE` WHERE `Id` = ?"

        override fun a(statement: e_2, entity: RoamingService) {
            statement.b(1, entity.getId())
        }
    }

    private val __updateAdapter: f_2<RoamingService> = object : f_2<RoamingService>() {
        // There are five parameters: four for SET and a last one for WHERE `Id`, which repeats the
        // entity id.
        override fun b(): String = "UPDATE OR ABORT `ROUMING_SERVICE` SET `Id` = ?,`SERVICE_ID` = ?,`PLACE_ID` = ?,`NAME_KEY` = ? WHERE `Id` = ?"

        override fun a(statement: e_2, entity: RoamingService) {
            statement.b(1, entity.getId())
            statement.b(2, entity.getServiceId())
            statement.b(3, entity.getPlaceId())
            statement.b(4, entity.getNameKey())
            statement.b(5, entity.getId())
        }
    }

    /**
     * Deletes every row with this SERVICE_ID, which can be several rows, not the row whose Id
     * matches.
     */
    override fun deleteById(id: Long) {
        androidx.room.util.a_2.c(
            __db,
            false,
            true,
            { _connection ->
                val _sql: String = "DELETE FROM ROUMING_SERVICE WHERE SERVICE_ID = ?"
                val _stmt: e_2 = _connection.h1(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.b(_argIndex, id)
                    _stmt.c1()
                } finally {
                    _stmt.close()
                }
            }
            )
    }

    /**
     * Returns null when no row has this SERVICE_ID. When several rows match, LIMIT 1 without ORDER
     * BY returns one in no guaranteed order.
     */
    override fun findRoamingServiceById(id: Long): RoamingService? {
        val _sql: String = "SELECT * FROM ROUMING_SERVICE WHERE SERVICE_ID = ? LIMIT 1"
        return androidx.room.util.a_2.c(
            __db,
            true,
            false,
            { _connection ->
                val _stmt: e_2 = _connection.h1(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.b(_argIndex, id)
                    val _cursorIndexOfId: Int = androidx.room.util.l_2.d(_stmt, "Id")
                    val _cursorIndexOfServiceId: Int = androidx.room.util.l_2.d(_stmt, "SERVICE_ID")
                    val _cursorIndexOfPlaceId: Int = androidx.room.util.l_2.d(_stmt, "PLACE_ID")
                    val _cursorIndexOfNameKey: Int = androidx.room.util.l_2.d(_stmt, "NAME_KEY")
                    val _result: RoamingService?
                    if (_stmt.c1()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_cursorIndexOfId)
                        val _tmpServiceId: Long
                        _tmpServiceId = _stmt.getLong(_cursorIndexOfServiceId)
                        val _tmpPlaceId: Long
                        _tmpPlaceId = _stmt.getLong(_cursorIndexOfPlaceId)
                        val _tmpNameKey: Long
                        _tmpNameKey = _stmt.getLong(_cursorIndexOfNameKey)
                        // Constructor order is id, serviceId, placeId, nameKey, matching the
                        // column reads above.
                        _result = RoamingService(_tmpId, _tmpServiceId, _tmpPlaceId, _tmpNameKey)
                    } else {
                        _result = null
                    }
                    return@c _result
                } finally {
                    _stmt.close()
                }
            }
            )
    }

    companion object {
        fun emptyList(): List<RoamingService> = kotlin.collections.emptyList()
    }
}
