/*
 * Assigns an AnalyticsTracker2 straight into InviteFriendFragment through a static method; the
 * stored provider is set only by the constructor.
 */
package com.evsario.invite_friend.presentation;


import com.evsario.analytics.AnalyticsTracker2;

public final class InviteFriendFragment_MembersInjector {

    private final javax.inject.Provider provider;

    private InviteFriendFragment_MembersInjector(javax.inject.Provider dependencyProvider) {
        provider = dependencyProvider;
    }

    /**
     * Overwrites the fragment's analytics field with the given tracker.
     */
    public static void injectAnalytics(InviteFriendFragment instance, AnalyticsTracker2 dependency) {
        instance.analytics = dependency;
    }

}
