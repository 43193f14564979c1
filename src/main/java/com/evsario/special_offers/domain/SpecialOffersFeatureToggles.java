/*
 * Exposes a special-offers feature switch whose isEnabled method unconditionally returns true.
 */
package com.evsario.special_offers.domain;

public final class SpecialOffersFeatureToggles {
    private SpecialOffersFeatureToggles() {}
    public static boolean isEnabled() { return true; }
}
