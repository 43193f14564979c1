/*
 * Holds one public, non-final string whose literal equals the key in PublicOfferDomainKeys.
 */
package com.evsario.public_offer.domain;

public final class PublicOfferDomainTags {

    public static String publicOfferDomainTag = "com.evsario.public_offer.domain.a";

}
