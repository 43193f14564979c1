/*
 * Offers one check that always returns true and reads no state.
 */
package com.evsario.public_offer.domain;

public final class PublicOfferDomainFlags {

    private PublicOfferDomainFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }

}
