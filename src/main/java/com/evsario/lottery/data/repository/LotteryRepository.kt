/*
 * Suspend contract for a draw by soc and for results, which may be null.
 */
package com.evsario.lottery.data.repository

import com.evsario.lottery.data.model.Lottery
import com.evsario.lottery.data.model.LotteryResponse

interface LotteryRepository {
    suspend fun fetchDraw(soc: String): LotteryResponse
    suspend fun fetchResults(): Lottery?
}
