/*
 * Contract that the component must implement to fill AutopaymentBuilderFragment's injected fields.
 */
package com.evsario.velviren.presentation;

public interface AutopaymentBuilderFragmentInjector {
  void injectAutopaymentBuilderFragment(AutopaymentBuilderFragment autopaymentBuilderFragment);
}
