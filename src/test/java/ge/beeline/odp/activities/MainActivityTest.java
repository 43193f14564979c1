/*
 * Launches MainActivity directly, with no sign-in, after pointing KEY_URL_HOST at a freshly
 * started local backend, and checks that the navigation host opens on home.
 */
package ge.beeline.odp.activities;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import ge.beeline.odp.R;
import ge.beeline.odp.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The main shell as the app builds it: injected from the graph, home shown in its navigation host. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainShellOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Start.putPrefs(app, "KEY_URL_HOST:" + Start.startStandInServer());
        FragmentActivity activity = (FragmentActivity) Start.launch(new Intent(app, MainActivity.class));
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // A null current destination would throw here, failing the test rather than asserting.
        assertEquals(R.id.homeFragment, host.getNavController().getCurrentDestination().getId());
    }
}
