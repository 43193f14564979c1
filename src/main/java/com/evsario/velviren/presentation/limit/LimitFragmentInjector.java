/*
 * Contract the component implements to fill AutopaymentLimitFragment's injected fields.
 */
package com.evsario.velviren.presentation.limit;

public interface LimitFragmentInjector {
  void injectAutopaymentLimitFragment(AutopaymentLimitFragment limitFragment);
}
