package com.evsario.messaging_service

/**
 * Suspends the caller until the result is ready and returns it as a String.
 */
interface RequestHandler {
    suspend fun handle(): String
}
