package ge.beeline.odp.mvvm.authorization;

import android.os.Bundle;

import ge.beeline.odp.App;
import ge.beeline.odp.R;

import java.util.LinkedHashMap;

import ui.BaseActivity;

public final class LoginActivity extends BaseActivity {
    public LoginActivity() {
        new LinkedHashMap();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Dependencies are injected before setContentView, so they are in place once the layout is
        // inflated.
        App.Companion.getAppComponentHolder().inject(this);
        setContentView(R.layout.activity_login);
    }
}
