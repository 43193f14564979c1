package com.evsario.messaging_service

/**
 * Suspends until the requested value is ready; null when there is none.
 */
interface RequestHandler {
    suspend fun handle(): String?
}
