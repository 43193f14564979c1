package com.evsario.promotionsms;

/**
 * Injector for {@link com.evsario.promotionsms.PromotionalSmsDialogFragment}.
 */
public interface PromotionalSMSDialogFragmentInjector {
  /**
   * Called at most once per instance, from Hilt_PromotionalSmsDialogFragment.injectIfNeeded.
   */
  void injectPromotionalSmsDialogFragment(PromotionalSmsDialogFragment fragment);
}
