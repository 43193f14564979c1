/*
 * Holds one public, reassignable string, identical to PickCardDomainTags.TAG.
 */
package com.evsario.pick_card_domain;

public final class PickCardDomainKeys {
    public static String KEY = "com.evsario.pick_card_domain.a";
}
