package com.evsario.special_offers.presentation;

/**
 * The list base class casts its generated component to this type.
 */
public interface SpecialOffersListFragmentInjector {
    void injectSpecialOffersListFragment(SpecialOffersListFragment specialOffersListFragment);
}
