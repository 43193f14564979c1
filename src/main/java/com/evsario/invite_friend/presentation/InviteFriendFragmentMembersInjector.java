package com.evsario.invite_friend.presentation;


import com.evsario.analytics.AnalyticsTracker2;

public final class InviteFriendFragmentMembersInjector {

    private final javax.inject.Provider provider;

    private InviteFriendFragmentMembersInjector(javax.inject.Provider dependencyProvider) {
        provider = dependencyProvider;
    }

    /**
     * Writes the analytics field directly, so it must stay accessible from this package.
     */
    public static void injectAnalyticsTracker(InviteFriendFragment instance, AnalyticsTracker2 dependency) {
        instance.analytics = dependency;
    }

}
