/*
 * Holds one R.layout reference, copied at class load into a non-final field.
 */
package com.evsario.public_offer;

public final class PublicOfferLayouts {
    public static int publicOfferLayout = R.layout.fragment_public_offer;

    private PublicOfferLayouts() {
    }
}
