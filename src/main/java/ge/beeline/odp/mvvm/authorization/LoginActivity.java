package ge.beeline.odp.mvvm.authorization;

import android.os.Bundle;

import com.evsario.authorization.AuthorizationActivity;

import ge.beeline.odp.R;

import java.util.LinkedHashMap;

public final class LoginActivity extends AuthorizationActivity {
    public LoginActivity() {
        new LinkedHashMap();
    }

    /**
     * The activity has no members of its own to inject; its component serves the sign-in screens
     * it hosts.
     */
    @Override
    protected void inject() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
    }
}
