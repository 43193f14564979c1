/*
 * Holds one static string key for the gbs domain; the field is not final, so it can be reassigned.
 */
package com.evsario.gbs.domain;

public final class GbsAppKeys {

    public static String DOMAIN_KEY = "com.evsario.gbs.domain.a";

}
