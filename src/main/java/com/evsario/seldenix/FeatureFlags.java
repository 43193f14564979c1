/*
 * Exposes one flag check, isEnabled, which returns true unconditionally and keeps no state.
 */
package com.evsario.seldenix;

public final class FeatureFlags {
   private FeatureFlags() {
   }

   public static boolean isEnabled() {
      return true;
   }
}
