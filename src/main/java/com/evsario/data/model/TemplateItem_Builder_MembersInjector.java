/*
 * Supplies a TemplateItem.Builder with its iconLoader by writing the field straight from
 * iconLoaderProvider.get() whenever injectMembers is called.
 */
package com.evsario.data.model;

import dagger.MembersInjector;

import x5.e_2;

import icons.IconLoader;

public final class TemplateItem_Builder_MembersInjector implements MembersInjector<TemplateItem.Builder> {
    private final e_2 iconLoaderProvider;

    public TemplateItem_Builder_MembersInjector(e_2 iconLoaderProvider) {
        this.iconLoaderProvider = iconLoaderProvider;
    }

    /**
     * The field is assigned directly, so Builder.iconLoader must not be private, or this separate
     * class could not reach it.
     */
    public static void injectIconLoader(TemplateItem.Builder builder, IconLoader iconLoader) {
        builder.iconLoader = iconLoader;
    }

    public void injectMembers(TemplateItem.Builder builder) {
        injectIconLoader(builder, (IconLoader) this.iconLoaderProvider.get());
    }
}
