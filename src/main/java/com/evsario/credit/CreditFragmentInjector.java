package com.evsario.credit;

/**
 * Injects dependencies into a {@link CreditFragment}.
 */
public interface CreditFragmentInjector {
    /**
     * HiltFragmentBase.inject calls this at most once per fragment instance.
     */
    void injectCreditFragment(CreditFragment fragment);
}
