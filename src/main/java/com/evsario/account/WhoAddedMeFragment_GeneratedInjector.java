package com.evsario.account;

/**
 * Hilt_WhoAddedMeFragment casts its generated component to this type to inject WhoAddedMeFragment.
 */
public interface WhoAddedMeFragment_GeneratedInjector {
    void injectWhoAddedMeFragment(WhoAddedMeFragment fragment);
}
