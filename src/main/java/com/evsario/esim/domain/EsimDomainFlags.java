/*
 * isFeatureEnabled always returns true; the class cannot be instantiated from outside.
 */
package com.evsario.esim.domain;

public final class EsimDomainFlags {

    public static boolean isFeatureEnabled() { return true; }

    private EsimDomainFlags() {}
}
