/*
 * Reports promo availability; isAvailable always returns true and reads no state.
 */
package com.evsario.promo.domain;

public final class PromoAvailabilityCheck {

  private PromoAvailabilityCheck() {
  }

  public static boolean isAvailable() {
    return true;
  }
}
