/*
 * Startup screen: initializes crash reporting, runs the startup task chosen by the current startup
 * key, adds user details to crash reports, then fades the logo in over one second and routes on
 * when the fade ends. openNextScreen picks setup, the new-features screen or the main screen (home
 * or authorization) from the login state, the first-load flag and a feature toggle.
 */
package com.evsario.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.evsario.ODPApplication;
import com.evsario.activities.intro.NewFeauturesActivity;
import com.evsario.features.FeatureToggles;
import com.evsario.startup.StartupTask;
import com.evsario.startup.StartupTasks;
import com.evsario.util.AppUtils;

import ge.beeline.odp.R;

import io.fabric.sdk.android.Fabric;
import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindLayout;
import io.github.sporklibrary.annotations.BindView;

import java.util.concurrent.TimeUnit;

import lib.core.prefs.Preferences;

@BindLayout(R.layout.splash_screen)
public class SplashScreenActivity extends BaseActivity3 {
    @BindView View logo;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fabric is initialized before the Crashlytics calls in reportUserInfo run.
        Fabric.with(this, new Crashlytics());
        Spork.bind(this);

        StartupTask loader = StartupTasks.forKey(AppUtils.getStartupKey());

        // forKey may return null, and then no startup task runs.
        if(loader != null) loader.run(this);

        reportUserInfo();

        logo.setAlpha(0f);
        // One second converts to 1000 ms; the next screen opens only from onAnimationEnd.
        logo.animate().alpha(1f).setDuration(TimeUnit.SECONDS.toMillis(1))
            .setListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    openNextScreen();
                }
            });
    }

    private void reportUserInfo() {
        Crashlytics.setUserIdentifier(ODPApplication.getAppId());
        Crashlytics.setUserName(ODPApplication.getLogin());
        Crashlytics.setInt("KEY_FIRST_LOAD", Preferences.get("KEY_FIRST_LOAD", 0));
        // KEY_CTN falls back to the login when no value is stored.
        Crashlytics.setString("KEY_CTN", Preferences.get("KEY_CTN", ODPApplication.getLogin()));
        Crashlytics.setLong("KEY_CURRENT_TP_TREENODE_ID", Preferences.get("KEY_CURRENT_TP_TREENODE_ID", -1L));
        Crashlytics.setString("KEY_INTERNATIONAL_PREFIX", Preferences.get("KEY_INTERNATIONAL_PREFIX", ""));
    }

    private void openNextScreen() {
        // Finishing first removes the splash from the back stack, so back from the next screen
        // does not return here.
        finish();
        // Setup opens when the user is not logged in or KEY_FIRST_LOAD reads 0; otherwise the
        // new-features check decides.
        if(!ODPApplication.isLoggedIn() || Preferences.getInt("KEY_FIRST_LOAD")==0) startActivity(new Intent(this, SetupActivity.class));
        else {
            if(!ODPApplication.hasNewFeatures() || !FeatureToggles.getInstance().isEnabled(51)) {
                Intent intent = new Intent(this, ODPMainScreen.class);
                intent.setAction("com.evsario.odp.intent.SHOW_HOME");
                // With an empty login or password the same intent is switched to
                // SHOW_AUTHORIZATION instead of home.
                if(TextUtils.isEmpty(ODPApplication.getLogin()) || TextUtils.isEmpty(ODPApplication.getPassword())) intent.setAction("com.evsario.odp.intent.SHOW_AUTHORIZATION");
                startActivity(intent);
            } else startActivity(NewFeauturesActivity.createIntent2(this));
        }
        // Passing 0 for both animations turns off the window transition.
        overridePendingTransition(0, 0);
    }
}
