/*
 * Holds one public, non-final string whose literal equals the tag in PublicOfferDomainTags.
 */
package com.evsario.public_offer.domain;

public final class PublicOfferDomainKeys {

    public static String publicOfferDomainKey = "com.evsario.public_offer.domain.a";

}
