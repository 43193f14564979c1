package com.evsario.special_offers.data;

import coroutines.Continuation;

import okhttp3.I_2;

public interface SpecialOffersDataSource {

    Object fetchOffers(I_2 body, Continuation continuation);

    Object fetchOfferDetails(String offerId, Continuation continuation);

    Object markOfferViewed(String offerId, long timestamp, Continuation continuation);

    Object redeemOffer(String offerId, String code, Continuation continuation);

    Object refreshOffers(Continuation continuation);

    /**
     * The only member without a Continuation; it returns the formatted String directly, not an
     * Object.
     */
    String formatPrice(float price, String currency, String localeTag, String pattern, String locale);
}
