/*
 * Holds one static string key, the same value as InviteFriendAppKeys.DOMAIN_KEY.
 */
package com.evsario.invite_friend.domain;

public final class InviteFriendStorageKeys {

    public static String DOMAIN_KEY = "com.evsario.invite_friend.domain.a";

}
