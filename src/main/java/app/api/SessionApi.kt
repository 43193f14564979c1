package app.api

/**
 * Each call suspends and returns Any?; the caller casts the result to the type it reads.
 */
interface SessionApi {
	suspend fun activateService(soc: String): Any?

	suspend fun sendOperation(soc: String, operation: String): Any?

	suspend fun findTreenode(id: Long): Any?
}
