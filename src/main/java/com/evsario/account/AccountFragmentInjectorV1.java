package com.evsario.account;

/**
 * AccountBaseFragmentV1 casts its generated component to this type to inject WhoAddedMeFragment.
 */
public interface AccountFragmentInjectorV1 {
    void injectAccountFragmentV1(WhoAddedMeFragment fragment);
}
