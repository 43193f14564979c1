/*
 * Provides static methods that write a Crypto and an EventBroker directly into an
 * AmexCardBuilderActivity. The two providers are only stored by the private constructor.
 */
package com.evsario.ecom.activities;

import app.crypto.Crypto;
import app.eventbus.EventBroker;

public final class AmexCardBuilderActivity_MembersInjector {

    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;

    private AmexCardBuilderActivity_MembersInjector(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * Assigns the activity's crypto field directly, so that field must be visible from this
     * package.
     */
    public static void injectRequestBuilder(AmexCardBuilderActivity instance, Crypto crypto) {
        instance.crypto = crypto;
    }

    public static void injectEventBus(AmexCardBuilderActivity instance, EventBroker eventBroker) {
        instance.eventBroker = eventBroker;
    }

}
