package com.evsario.promotionsms;

/**
 * Injector for {@link PromotionalSMSFragment}.
 */
public interface PromotionalSMSFragmentInjector {
  /**
   * Called at most once per instance, from Hilt_PromotionalSMSFragment.injectIfNeeded.
   */
  void injectPromotionalSMSFragment(PromotionalSMSFragment fragment);
}
