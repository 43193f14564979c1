package com.evsario.gbs;

/**
 * Injects the members of a {@link GbsOfferFragment}.
 */
public interface GbsOfferInjector
{
    /**
     * Called by GbsOfferHiltFragment.inject, at most once per fragment instance.
     */
    void injectGbsOfferFragment(GbsOfferFragment fragment);
}
