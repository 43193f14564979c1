/*
 * Feature switch for invite_friend whose isEnabled always returns true; the private constructor
 * blocks instances.
 */
package com.evsario.invite_friend.domain;

public final class InviteFriendFeatureFlags {

    private InviteFriendFeatureFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }

}
