package com.evsario.esim;

/**
 * Injects the members of an {@link EsimFragment}.
 */
public interface EsimFragmentInjector
{
    /**
     * Called by EsimHiltFragment.inject, at most once per fragment instance.
     */
    void injectFragment(EsimFragment fragment);
}
