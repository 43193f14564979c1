package app.api.lottery

import com.evsario.data.model.Service

/**
 * Each call suspends and returns Any?; the caller casts the result to the type it reads.
 */
interface LotteryApi {
	suspend fun loadCreditSettings(): Any?

	suspend fun groupByCategory(items: List<Service>, operation: String): Any?

	suspend fun getLotteryTreenode(): Any?

	suspend fun deactivateService(soc: String): Any?

	suspend fun findTreenodeBySoc(soc: String): Any?
}
