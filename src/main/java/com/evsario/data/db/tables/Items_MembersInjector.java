/*
 * Sets the iconLoader field of an existing Items object: create wraps a provider, and each
 * injectMembers call fetches a value from it and assigns it.
 */
package com.evsario.data.db.tables;

import D6.MembersInjector;

import E6.Provider;

import n4.IconLoader;

public final class Items_MembersInjector implements MembersInjector<Items> {
    private final Provider iconLoaderProvider;

    private Items_MembersInjector(Provider iconLoaderProvider) {
        this.iconLoaderProvider = iconLoaderProvider;
    }

    public static MembersInjector<Items> create(Provider iconLoaderProvider) {
        return new Items_MembersInjector(iconLoaderProvider);
    }

    /**
     * Static, so callers holding an IconLoader can assign it without a provider.
     */
    public static void injectIconLoader(Items items, IconLoader iconLoader) {
        items.iconLoader = iconLoader;
    }

    @Override // D6.MembersInjector
    public void injectMembers(Items items) {
        injectIconLoader(items, (IconLoader) this.iconLoaderProvider.get());
    }
}
