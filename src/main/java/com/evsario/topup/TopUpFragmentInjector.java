/*
 * Component contract that injects dependencies into a TopUpFragment.
 */
package com.evsario.topup;

public interface TopUpFragmentInjector {

    void injectTopUpFragment(TopUpFragment fragment);
}
