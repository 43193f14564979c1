package com.evsario.special_offers.presentation;

/**
 * The base class casts its generated component to this type to inject the fragment.
 */
public interface SpecialOfferFragmentInjector {
    void injectSpecialOfferFragment(SpecialOfferFragment specialOfferFragment);
}
