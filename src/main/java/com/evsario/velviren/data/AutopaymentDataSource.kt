package com.evsario.velviren.data

import com.evsario.data.model.MATSAutoPayment
import com.evsario.data.model.MATSData
import com.evsario.data.ussdmenu.Error
import retrofit2.Response

/**
 * Auto-payments of the current number: list, add, update, remove, history.
 */
interface AutopaymentDataSource {
    suspend fun fetchVelviren(): Response<MATSData>
    suspend fun saveAutopayment(payment: MATSAutoPayment): Pair<Error, MATSAutoPayment>
    suspend fun updateAutopayment(payment: MATSAutoPayment): Pair<Error, MATSAutoPayment>
    suspend fun deleteAutopayment(payment: MATSAutoPayment): Pair<Error, MATSAutoPayment>
    suspend fun fetchAutopaymentHistory(): Response<MATSData>
}
