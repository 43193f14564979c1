package aboutdata

import com.evsario.data.db.dao.ClientConfigStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the about screen's text from the stored client configuration.
 */
class AboutRepository(private val configDao: ClientConfigStore) {

    suspend fun aboutText(): String = withContext(Dispatchers.IO) {
        configDao.getString("LS_ABOUT_INFO_TEXT").orEmpty()
    }
}
