/*
 * Holds one R.string reference, copied at class load into a non-final field.
 */
package com.evsario.public_offer;

public final class PublicOfferStrings {
    public static int publicOfferTitleString = R.string.fragment_public_offer_title;

    private PublicOfferStrings() {
    }
}
