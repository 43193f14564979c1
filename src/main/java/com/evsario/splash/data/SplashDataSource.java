package com.evsario.splash.data;

import coroutines.Continuation;

/**
 * Only fetchStartupData and fetchConfig take a Continuation; the other accessors return directly.
 */
public interface SplashDataSource {

    Object fetchStartupData(Continuation continuation);

    void setLastLaunchTime(long timestamp);

    long getLastLaunchTime();

    void saveLaunchVersion(String version);

    String getLaunchVersion();

    boolean isFirstLaunch();

    boolean isOnboardingDone();

    boolean isPrivacyAccepted();

    boolean hasConsent();

    void clearSession();

    Object fetchConfig(String key, Continuation continuation);
}
