package com.evsario.account;

/**
 * AccountBaseFragmentV2 casts its generated component to this type to inject FreeAccountFragment.
 */
public interface AccountFragmentInjectorV2 {
    void injectAccountFragmentV2(FreeAccountFragment fragment);
}
