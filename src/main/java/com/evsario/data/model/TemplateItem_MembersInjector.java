/*
 * Injects the iconLoader field into an existing TemplateItem; injectMembers pulls the value from
 * iconLoaderProvider and delegates to the static setter, which other code can also call with its
 * own IconLoader.
 */
package com.evsario.data.model;

import dagger.MembersInjector;

import x5.e_2;

import icons.IconLoader;

public final class TemplateItem_MembersInjector implements MembersInjector<TemplateItem> {
    private final e_2 iconLoaderProvider;

    public TemplateItem_MembersInjector(e_2 iconLoaderProvider) {
        this.iconLoaderProvider = iconLoaderProvider;
    }

    public static void injectIconLoader(TemplateItem templateItem, IconLoader iconLoader) {
        templateItem.iconLoader = iconLoader;
    }

    public void injectMembers(TemplateItem templateItem) {
        injectIconLoader(templateItem, (IconLoader) this.iconLoaderProvider.get());
    }
}
