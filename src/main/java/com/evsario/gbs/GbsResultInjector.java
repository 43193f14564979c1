package com.evsario.gbs;

/**
 * Injects the members of a {@link GbsResultFragment}.
 */
public interface GbsResultInjector
{
    /**
     * Called by GbsResultHiltFragment.inject, at most once per fragment instance.
     */
    void injectGbsResultFragment(GbsResultFragment fragment);
}
