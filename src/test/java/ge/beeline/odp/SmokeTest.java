/*
 * Runs in a plain Robolectric Application. It inflates the authorization screen's layout under
 * AppTheme and checks that the title view shows the intro_title string. A layout that needs an
 * attribute the theme lacks, or an id that R does not hold, fails here.
 */
package ge.beeline.odp;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's resources: an app layout inflates through the generated R under the app's theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmokeTest {
  @Test
  public void appLayoutInflatesUnderAppTheme() {
    // The bare Application context has no app theme, so without this wrapper the layout's theme
    // attributes would not resolve.
    ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    // With a null parent the root's layout params are not applied; only the view tree is checked.
    View root = LayoutInflater.from(themed).inflate(R.layout.fragment_authorization_main, null);
    TextView title = root.findViewById(R.id.title_text);
    assertEquals(themed.getString(R.string.intro_title), title.getText().toString());
  }
}
