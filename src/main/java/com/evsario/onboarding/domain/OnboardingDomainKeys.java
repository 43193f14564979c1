/*
 * Holds one public, reassignable string, the same text as OnboardingDomainTags.TAG.
 */
package com.evsario.onboarding.domain;

public final class OnboardingDomainKeys {
    public static String KEY = "com.evsario.onboarding.domain.a";
}
