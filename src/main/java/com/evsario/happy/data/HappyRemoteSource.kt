package com.evsario.happy.data

import com.evsario.happy.data.model.HappyData
import java.io.IOException

interface HappyRemoteSource {

    /**
     * Declares IOException, so callers must catch or rethrow it.
     */
    @Throws(IOException::class)
    suspend fun fetch(baseUrl: String, tail: String): HappyData

}
