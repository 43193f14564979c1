/*
 * Offers static helpers that assign an AccountStore and an IntentFactory straight onto
 * SplashScreenActivity fields. The private constructor only stores the two providers it receives.
 */
package com.evsario.splash.presentation;

import dagger.internal.Provider;

import app.account3.AccountStore;
import app.navigation2.IntentFactory;

public final class SplashScreenActivityMembersInjector {
    private final Provider dependencyProvider1;
    private final Provider dependencyProvider2;

    private SplashScreenActivityMembersInjector(final Provider provider1, final Provider provider2) {
        dependencyProvider1 = provider1;
        dependencyProvider2 = provider2;
    }
    /**
     * Overwrites the field on every call. A null argument is stored as given.
     */
    public static void injectAccountDataProvider(final SplashScreenActivity instance, final AccountStore accountDataProvider) {
        instance.accountDataProvider = accountDataProvider;
    }
    public static void injectIntentBuilder(final SplashScreenActivity instance, final IntentFactory intentFactory) {
        instance.intentBuilder = intentFactory;
    }
}
