/*
 * Holds one mutable public static string that serves as the special-offers tag.
 */
package com.evsario.special_offers.domain;

public final class SpecialOffersTags {
    public static String tag = "com.evsario.special_offers.domain.a";
}
