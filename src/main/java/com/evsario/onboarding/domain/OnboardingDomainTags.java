/*
 * Holds one public, reassignable string, the same text as OnboardingDomainKeys.KEY.
 */
package com.evsario.onboarding.domain;

public final class OnboardingDomainTags {
    public static String TAG = "com.evsario.onboarding.domain.a";
}
