package com.evsario.promotionsms;

/**
 * Injector for {@link com.evsario.promotionsms.PromotionalSmsInfoFragment}.
 */
public interface PromotionalSmsInfoFragmentInjector {
  /**
   * Called at most once per instance, from Hilt_PromotionalSmsInfoFragment.injectIfNeeded.
   */
  void injectPromotionalSmsInfoFragment(PromotionalSmsInfoFragment fragment);
}
