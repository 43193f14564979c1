/*
 * Fills in the iconLoader field of an already built Balance, reading a new value from
 * iconLoaderProvider on every injectMembers call.
 */
package com.evsario.data.model;

import dagger.MembersInjector;

import x5.e_2;

import icons.IconLoader;

public final class Balance_MembersInjector implements MembersInjector<Balance> {
    private final e_2 iconLoaderProvider;

    public Balance_MembersInjector(e_2 iconLoaderProvider) {
        this.iconLoaderProvider = iconLoaderProvider;
    }

    /**
     * Plain field write with no check, so a null iconLoader is stored as is.
     */
    public static void injectIconLoader(Balance balance, IconLoader iconLoader) {
        balance.iconLoader = iconLoader;
    }

    public void injectMembers(Balance balance) {
        injectIconLoader(balance, (IconLoader) this.iconLoaderProvider.get());
    }
}
