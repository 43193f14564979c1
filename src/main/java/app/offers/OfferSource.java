package app.offers;

import com.evsario.data.model.SpecialOffer;

/**
 * Loads offer items.
 */
public interface OfferSource {
    /**
     * Loads offer item.
     */
    SpecialOfferItem loadOffer(SpecialOffer.SpecialOffers offer, int position, String hostname);
}
