/*
 * Feature switch for promos; isPromoEnabled always returns true, with no input.
 */
package com.evsario.promo.domain;

public final class PromoFeatureToggle {

  private PromoFeatureToggle() {
  }

  public static boolean isPromoEnabled() {
    return true;
  }
}
