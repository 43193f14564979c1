/*
 * Declares the suspending loyalty-card calls. Card lists come back as CompaniesResponse or
 * LoyaltyCardsResponse, and each change to a card returns a plain Response.
 */
package app.api2

import com.evsario.data.model.CompaniesResponse
import com.evsario.data.model.LoyaltyCardsResponse
import com.evsario.data.model.Response

/**
 * Loyalty-card calls of the backend, as OdpCardApi makes them.
 */
interface CardApi {
    /**
     * Cards are addressed by their Long id.
     */
    suspend fun setFavorite(cardId: Long, isFav: Boolean): Response
    suspend fun getCards(): CompaniesResponse
    suspend fun addCard(barCode: String, companyId: Long): Response
    suspend fun addNamedCard(barCode: String, name: String): Response
    suspend fun deleteCard(cardId: Long): Response
    suspend fun getCompanyCards(): LoyaltyCardsResponse
}
