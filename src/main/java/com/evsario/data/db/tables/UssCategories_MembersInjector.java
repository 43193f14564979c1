/*
 * Sets the iconLoader field of a UssCategories object that already exists, taking the value from
 * the object held in iconLoaderProvider each time injectMembers runs.
 */
package com.evsario.data.db.tables;

import dagger.MembersInjector;

import x5.e_2;

import icons.IconLoader;

public final class UssCategories_MembersInjector implements MembersInjector<UssCategories> {
    private final e_2 iconLoaderProvider;

    public UssCategories_MembersInjector(e_2 iconLoaderProvider) {
        this.iconLoaderProvider = iconLoaderProvider;
    }

    public static MembersInjector<UssCategories> create(e_2 iconLoaderProvider) {
        return new UssCategories_MembersInjector(iconLoaderProvider);
    }

    /**
     * Writes the field directly, so UssCategories.iconLoader must stay visible within this
     * package.
     */
    public static void injectIconLoader(UssCategories ussCategories, IconLoader iconLoader) {
        ussCategories.iconLoader = iconLoader;
    }

    public void injectMembers(UssCategories ussCategories) {
        injectIconLoader(ussCategories, (IconLoader) this.iconLoaderProvider.get());
    }
}
