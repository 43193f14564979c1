/*
 * Declares the home screen's account operations: switching the current number, reading config
 * text, and suspend loads of account, news, transaction, consent and menu data.
 */
package ge.beeline.odp.mvvm.main.data

import app.carouselcallback.ItemCallback
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.LetterNews
import com.evsario.data.model.Transaction
import com.evsario.promotionsms.data.model.PromoSmsConsent

interface AccountRepository {
    fun setCurrentCtn(ctn: String)
    fun getItemNotFoundMessage(): String
    suspend fun saveTargetingTemplates(data: AccountData?)
    suspend fun loadTransaction(taskId: String): Transaction
    suspend fun loadPromoSmsConsent(): PromoSmsConsent?
    suspend fun updateAccount(data: AccountData)
    suspend fun findTreenodeByItemId(id: Long): Treenodes?
    suspend fun loadAccountData(): AccountData
    suspend fun loadLetterNews(): LetterNews
    /**
     * MainRepository returns menu, carousel or nested-image rows here, built with the callback.
     */
    suspend fun loadTreeNodeItems(callback: ItemCallback): List<Any>
}
