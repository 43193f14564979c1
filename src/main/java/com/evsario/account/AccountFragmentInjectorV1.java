package com.evsario.account;

/**
 * Hilt_WhoAddedMeFragment casts its generated component to this type to inject WhoAddedMeFragment.
 */
public interface AccountFragmentInjectorV1 {
    void injectAccountFragmentV1(WhoAddedMeFragment fragment);
}
