package com.evsario.account;

/**
 * Hilt_FreeAccountFragment casts its generated component to this type to inject FreeAccountFragment.
 */
public interface FreeAccountFragment_GeneratedInjector {
    void injectFreeAccountFragment(FreeAccountFragment fragment);
}
