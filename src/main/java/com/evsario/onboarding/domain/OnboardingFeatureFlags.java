/*
 * isEnabled returns true unconditionally; the private constructor blocks instances.
 */
package com.evsario.onboarding.domain;

public final class OnboardingFeatureFlags {
    private OnboardingFeatureFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
