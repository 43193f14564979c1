package com.evsario.change_design;

/** Injects the dependencies of a {@link DesignFragment}. */
public  interface DesignFragmentInjector {
    /**
     * Called at most once per fragment instance, from BaseDesignFragment.injectFragment during
     * onAttach.
     */
    void inject(DesignFragment fragmentInstance);
}
