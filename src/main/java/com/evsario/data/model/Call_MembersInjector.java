/*
 * Sets a Call's contactsProvider field to a Contacts value fetched from the stored provider on
 * each injectMembers call.
 */
package com.evsario.data.model;

import D6.MembersInjector;

import E6.Provider;

import x3.Contacts;

public final class Call_MembersInjector implements MembersInjector<Call> {
    private final Provider contactsProvider;

    private Call_MembersInjector(Provider contactsProvider) {
        this.contactsProvider = contactsProvider;
    }

    /**
     * The field receives the Contacts object itself, not the provider.
     */
    public static void injectContactsProvider(Call call, Contacts contacts) {
        call.contactsProvider = contacts;
    }

    @Override // D6.MembersInjector
    public void injectMembers(Call call) {
        injectContactsProvider(call, (Contacts) this.contactsProvider.get());
    }
}
