package app.promo

import com.evsario.data.model.PromoResponseModel

/** Checks promo codes against the server; PromoRepository is the implementation PromoModule hands on. */
interface PromoSource {

    suspend fun submitPromoCode(soc: String, promoCode: String): PromoResponseModel

    suspend fun fetchPromoInfo(soc: String): PromoResponseModel
}
