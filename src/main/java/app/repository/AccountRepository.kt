package app.repository

import com.evsario.data.ussdmenu.Error
import usage.detail.DetalizationResponse

/**
 * The steps programme calls: joining with a step source, switching the source, leaving, and the
 * history of counted days.
 */
interface AccountRepository {
    suspend fun changeDevice(device: String): Error

    suspend fun getHistory(): DetalizationResponse

    suspend fun participate(device: String): Error

    suspend fun terminate(): Error
}
