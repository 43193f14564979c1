/*
 * Declares the method the activity component implements to inject SplashScreenActivity.
 */
package com.evsario.splash.presentation;

public interface SplashScreenActivityInjector {
    void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);
}
