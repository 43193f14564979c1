/*
 * Builds the OfferSource for the offers providers; each createPresenter call returns a new
 * SpecialOfferItemBuilder.
 */
package app.di.offers;

import app.offers.OfferSource;
import com.evsario.special_offers.presentation.SpecialOfferItemBuilder;

/**
 * Provides the special offer source.
 */
public final class OffersModule {
    public final OfferSource createPresenter() {
        return new SpecialOfferItemBuilder();
    }

}
