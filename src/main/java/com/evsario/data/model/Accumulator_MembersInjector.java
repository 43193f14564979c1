/*
 * Hands an Accumulator its iconLoader after construction: injectMembers asks iconLoaderProvider
 * for a value and passes it to the static setter.
 */
package com.evsario.data.model;

import dagger.MembersInjector;

import x5.e_2;

import icons.IconLoader;

public final class Accumulator_MembersInjector implements MembersInjector<Accumulator> {
    private final e_2 iconLoaderProvider;

    public Accumulator_MembersInjector(e_2 iconLoaderProvider) {
        this.iconLoaderProvider = iconLoaderProvider;
    }

    public static void injectIconLoader(Accumulator accumulator, IconLoader iconLoader) {
        accumulator.iconLoader = iconLoader;
    }

    /**
     * The cast fails with ClassCastException if get() returns something other than an IconLoader.
     */
    public void injectMembers(Accumulator accumulator) {
        injectIconLoader(accumulator, (IconLoader) this.iconLoaderProvider.get());
    }
}
