package com.evsario.happy.presentation;

import dagger.hilt.android.internal.managers.ActivityComponentManager;




public final class HappyWebActivityMembersInjector {

    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;

    private HappyWebActivityMembersInjector(javax.inject.Provider dependencyProvider1, javax.inject.Provider DependencyProvider2) {
        firstProvider = dependencyProvider1;
        secondProvider = DependencyProvider2;
    }

    /**
     * Assigns the activity field directly, so intentBuilder must stay non-private for this
     * same-package write.
     */
    public static void injectFirstDependency(HappyWebActivity instance, c_2 dependency) {
        instance.intentBuilder = dependency;
    }

    /**
     * Same rule for prefs: a direct field write that needs package access.
     */
    public static void injectSecondDependency(HappyWebActivity instance, ActivityComponentManager dependency) {
        instance.prefs = dependency;
    }
}
