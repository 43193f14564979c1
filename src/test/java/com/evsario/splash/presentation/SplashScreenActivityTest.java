/*
 * Starts the splash activity with different stored preferences and checks which activity it opens
 * next. routeWith writes the preferences, launches the splash by class name, waits for the next
 * started activity and returns its class name. Each test then compares that name with the expected
 * target.
 */
package com.evsario.splash.presentation;

import android.app.Application;
import android.content.Intent;

import ge.beeline.odp.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The splash routes as its code says: first launch -> onboarding, no account -> setup,
 * forced main or stored credentials -> main.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private static final String SPLASH = "com.evsario.splash.presentation.SplashScreenActivity";

    /**
     * prefs is a comma-separated list of key:value pairs handed to Start.putPrefs; the
     * first-launch case passes an empty string.
     */
    private String routeWith(String prefs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Start.putPrefs(app, prefs);
        Start.launch(new Intent().setClassName(app, SPLASH));
        // awaitNextActivity is called with a limit of 10_000; if it returns null, the assertion
        // fails with the message below.
        Intent next = Start.awaitNextActivity(10_000);
        assertNotNull("the splash started nothing", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchOpensOnboarding() throws Exception {
        assertEquals("com.evsario.onboarding.OnboardingActivity", routeWith(""));
    }

    @Test
    public void noAccountOpensSetup() throws Exception {
        // With KEY_FIRST_LOAD set to 1 and no credentials, the route is setup.
        assertEquals("com.evsario.authorization.SetupActivity", routeWith("KEY_FIRST_LOAD:1"));
    }

    @Test
    public void forcedMainOpensMain() throws Exception {
        // KEY_FIRST_LOAD is 0 here, and the force flag alone leads to main.
        assertEquals("ge.beeline.odp.activities.MainActivity", routeWith("KEY_FIRST_LOAD:0,KEY_FORCE_OPEN_MAIN:true"));
    }

    @Test
    public void storedCredentialsOpenMain() throws Exception {
        // Same KEY_FIRST_LOAD:1 as the setup case; only the stored login and password turn the
        // route to main.
        assertEquals("ge.beeline.odp.activities.MainActivity",
                routeWith("KEY_FIRST_LOAD:1,preferences_login_key:+995555123456,preferences_password_key:secret"));
    }
}
