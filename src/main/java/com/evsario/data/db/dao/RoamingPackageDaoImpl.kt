package com.evsario.data.db.dao

import N0.e_2
import androidx.room.B_2

class RoamingPackageDaoImpl(
    private val __db: B_2,
) : AggregateDao {
    /**
     * Removes every row whose PACKAGE_ID equals id, not a row by its own key.
     */
    override fun deleteById(id: Long) {
        androidx.room.util.a_2.c(
            __db,
            false,
            true,
            { _connection ->
                val _sql: String = "DELETE FROM ROUMING_PACKAGE WHERE PACKAGE_ID = ?"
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

    companion object {
        fun emptyList(): List<Any> = kotlin.collections.emptyList()
    }
}
