/*
 * Write calls return an Error paired with a MATSAutoPayment, and reads return the bank cards or
 * the auto-payment record. All five functions suspend, so callers need a coroutine.
 */
package com.evsario.velviren.data

import com.evsario.data.model.BankCards
import com.evsario.data.model.MATSAutoPayment
import com.evsario.data.model.MATSVelviRen
import com.evsario.data.ussdmenu.Error

/**
 * Auto-payments of the current number: list, add, update, remove, history.
 */
interface AutopaymentDataSource {
    suspend fun fetchVelviren(): BankCards
    suspend fun saveAutopayment(payment: MATSAutoPayment): Pair<Error, MATSAutoPayment>
    suspend fun updateAutopayment(payment: MATSAutoPayment): Pair<Error, MATSAutoPayment>
    suspend fun deleteAutopayment(payment: MATSAutoPayment): Pair<Error, MATSAutoPayment>
    suspend fun fetchAutopaymentHistory(): MATSVelviRen
}
