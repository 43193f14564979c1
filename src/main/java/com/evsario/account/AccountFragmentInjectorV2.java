package com.evsario.account;

/**
 * Hilt_FreeAccountFragment casts its generated component to this type to inject FreeAccountFragment.
 */
public interface AccountFragmentInjectorV2 {
    void injectAccountFragmentV2(FreeAccountFragment fragment);
}
