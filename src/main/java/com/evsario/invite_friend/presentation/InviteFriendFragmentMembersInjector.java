package com.evsario.invite_friend.presentation;

import I6.d_2;

import com.evsario.analytics.AnalyticsTracker2;

public final class InviteFriendFragmentMembersInjector {

    private final d_2 provider;

    private InviteFriendFragmentMembersInjector(d_2 dependencyProvider) {
        provider = dependencyProvider;
    }

    /**
     * Writes the analytics field directly, so it must stay accessible from this package.
     */
    public static void injectAnalyticsTracker(InviteFriendFragment instance, AnalyticsTracker2 dependency) {
        instance.analytics = dependency;
    }

}
