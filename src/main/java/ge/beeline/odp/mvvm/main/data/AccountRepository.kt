package ge.beeline.odp.mvvm.main.data

import app.carouselcallback.ItemCallback
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.LetterNews
import com.evsario.data.model.Transaction
import com.evsario.promotionsms.data.model.PromoSmsConsent

interface AccountRepository {
    fun setToken(ctn: String)
    fun getToken(): String
    suspend fun saveAccount(data: AccountData?)
    suspend fun findAccount(taskId: String): Transaction
    suspend fun refreshAccounts(): PromoSmsConsent?
    suspend fun updateAccount(data: AccountData)
    suspend fun deleteAccount(id: Long): Treenodes?
    suspend fun logout(): AccountData
    suspend fun loadAccount(): LetterNews
    suspend fun syncPayments(callback: ItemCallback): List<Any>
}
