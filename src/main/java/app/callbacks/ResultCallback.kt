package app.callbacks

/**
 * The balance-transfer calls: each suspends and returns the decoded reply, which the caller casts
 * to the type it reads.
 */
interface ResultCallback {
    suspend fun getTransferHistory(): Any

    suspend fun getTransferSettings(): Any

    suspend fun makeTransfer(bCtn: String, amount: Double): Any

    suspend fun cancelTransfer(id: Long): Any
}
