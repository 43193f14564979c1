package app.repo2

import com.evsario.data.model.BankCards
import com.evsario.data.model.MATSPaymentHistory
import com.evsario.data.ussdmenu.Error

interface LimitRepository {

    /**
     * Every method is a suspend call; cards are given by id.
     */
    suspend fun getBankCards(): BankCards

    suspend fun setMainCard(cardId: Long): Error

    suspend fun getTitle(itemId: Long): String?

    suspend fun removeCard(cardId: Long): Error

    suspend fun getCardHistory(cardId: Long): MATSPaymentHistory
}
