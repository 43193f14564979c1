package com.evsario.change_host;

/** Injects the dependencies of a {@link ChangeHostFragment}. */
public  interface ChangeHostInjector {
    /**
     * Called at most once per fragment, from BaseChangeHostFragment.injectFragment on attach.
     */
    void inject(ChangeHostFragment fragmentInstance);
}
