package repository

import com.evsario.data.model.Transaction
import com.evsario.data.ussdmenu.HttpApiItem

/** Runs the HTTP API command of a command group; CommandGroupRepository is the implementation. */
interface HttpApiRepository {

    suspend fun execute(item: HttpApiItem): Transaction
}
