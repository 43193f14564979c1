/*
 * Holds one static, non-final string key for the invite_friend domain.
 */
package com.evsario.invite_friend.domain;

public final class InviteFriendAppKeys {

    public static String DOMAIN_KEY = "com.evsario.invite_friend.domain.a";

}
