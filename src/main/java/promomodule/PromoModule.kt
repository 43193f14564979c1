/*
 * Hands the given PromoRepository out, unchanged, as the PromoSource.
 */
package promomodule

import app.promo.PromoRepository
import app.promo.PromoSource

class PromoModule {

    fun providePromoRepository(impl: PromoRepository): PromoSource = impl
}
