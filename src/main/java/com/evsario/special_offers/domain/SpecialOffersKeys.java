/*
 * Holds one mutable public static string that serves as the special-offers key.
 */
package com.evsario.special_offers.domain;

public final class SpecialOffersKeys {
    public static String key = "com.evsario.special_offers.domain.a";
}
