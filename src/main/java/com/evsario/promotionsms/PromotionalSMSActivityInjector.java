package com.evsario.promotionsms;

/**
 * Injector for {@link com.evsario.promotionsms.PromotionSmsFragment}.
 */
public interface PromotionalSMSActivityInjector {
  /**
   * Called at most once per instance, from Hilt_PromotionSmsFragment.injectIfNeeded.
   */
  void inject(PromotionSmsFragment fragment);
}
