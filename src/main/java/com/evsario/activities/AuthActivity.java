/*
 * Hosts the authorization, registration and password-recovery screens as fragments in a single
 * container with the id R.id.main, choosing one by the intent action. onCreate creates that
 * container and then passes the launch intent to onNewIntent, so a fresh launch and a later
 * delivered intent take the same path. Registration and recovery receive the intent's "DATA"
 * string extra as a fragment argument.
 */
package com.evsario.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.FrameLayout;

import com.evsario.fragments.AuthorizationFragment;
import com.evsario.fragments.RecoverPasswordFragment;
import com.evsario.fragments.RegistrationFragment;

import ge.beeline.odp.R;

public class AuthActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built in code, and the container must carry R.id.main because showFragment
        // places fragments into that id.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(R.id.main);
        setContentView(frameLayout);

        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent, which is where
        // showRegistration and showRecoverPassword read the "DATA" extra.
        setIntent(intent);
        String action = intent.getAction();
        // Actions are compared ignoring case; an unknown or null action matches no branch and
        // shows nothing.
        if ("com.evsario.odp.intent.SHOW_REGISTRATION".equalsIgnoreCase(action)) {
            showRegistration();
        } else if ("com.evsario.odp.intent.SHOW_AUTHORIZATION".equalsIgnoreCase(action)) {
            showAuthorization();
        } else if ("com.evsario.odp.intent.SHOW_RECOVER_PASSWORD".equalsIgnoreCase(action)) {
            showRecoverPassword();
        }
    }

    private void showFragment(Fragment fragment) {
        g().a().b(R.id.main, fragment).b();
    }

    private void showAuthorization() {
        showFragment(new AuthorizationFragment());
    }

    private void showRegistration() {
        Fragment fragment = RegistrationFragment.builder().build();
        Bundle args = new Bundle();
        args.putString("DATA", getIntent().getStringExtra("DATA"));
        // The arguments bundle carries the caller's "DATA" string, which is null when the intent
        // has no such extra.
        fragment.g(args);
        showFragment(fragment);
    }

    private void showRecoverPassword() {
        Fragment fragment = RecoverPasswordFragment.builder().build();
        Bundle args = new Bundle();
        args.putString("DATA", getIntent().getStringExtra("DATA"));
        fragment.g(args);
        showFragment(fragment);
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    /**
     * Builds the intent that other screens use to open this activity directly on the authorization
     * fragment.
     */
    public static Intent newAuthorizationIntent(Context context) {
        return new Intent(context, AuthActivity.class).setAction("com.evsario.odp.intent.SHOW_AUTHORIZATION");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the activity finishes itself once g().e() reports zero.
        if (g().e() == 0) {
            finish();
        }
    }
}
