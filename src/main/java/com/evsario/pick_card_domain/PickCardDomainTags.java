/*
 * Holds one public, reassignable string, identical to PickCardDomainKeys.KEY.
 */
package com.evsario.pick_card_domain;

public final class PickCardDomainTags {
    public static String TAG = "com.evsario.pick_card_domain.a";
}
