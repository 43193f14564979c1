package app.codec2

import com.evsario.data.db.tables.Treenodes
import com.evsario.data.ussdmenu.Error

/**
 * Each operation suspends and returns its result.
 */
interface Codec {
    suspend fun logout(): Error

    suspend fun getMenuItems(): List<Treenodes>

    suspend fun updateLetterNewsCounts()
}
