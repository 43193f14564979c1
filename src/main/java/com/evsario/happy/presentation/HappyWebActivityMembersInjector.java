package com.evsario.happy.presentation;

import I6.d_2;

import M7.a_2;

import app.navigation2.c_2;

public final class HappyWebActivityMembersInjector {

    private final d_2 firstProvider;
    private final d_2 secondProvider;

    private HappyWebActivityMembersInjector(d_2 dependencyProvider1, d_2 DependencyProvider2) {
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
    public static void injectSecondDependency(HappyWebActivity instance, a_2 dependency) {
        instance.prefs = dependency;
    }
}
