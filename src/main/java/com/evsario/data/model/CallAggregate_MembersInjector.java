/*
 * Sets a CallAggregate's iconLoader field: injectMembers fetches a value from the stored provider
 * and passes it to the static setter.
 */
package com.evsario.data.model;

import D6.MembersInjector;

import E6.Provider;

import n4.IconLoader;

public final class CallAggregate_MembersInjector implements MembersInjector<CallAggregate> {
    private final Provider iconLoaderProvider;

    private CallAggregate_MembersInjector(Provider iconLoaderProvider) {
        this.iconLoaderProvider = iconLoaderProvider;
    }

    public static void injectIconLoader(CallAggregate callAggregate, IconLoader iconLoader) {
        callAggregate.iconLoader = iconLoader;
    }

    @Override // D6.MembersInjector
    public void injectMembers(CallAggregate callAggregate) {
        // Casts the raw provider's Object result; a non-IconLoader value throws
        // ClassCastException.
        injectIconLoader(callAggregate, (IconLoader) this.iconLoaderProvider.get());
    }
}
