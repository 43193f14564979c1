/*
 * Parses a config document holding one platform element through ConfigXmlParser, then asks
 * UpdateChecker what to offer. The platform's version and minVersionAllowed are compared with the
 * app's version. A higher version alone gives UpdateAvailable, carrying the platform's link. A
 * minimum above the app's version gives ForceUpdate. With no platform parsed, the result is
 * NoUpdate.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import app.codes.PrefsFeatureGate;
import app.prefs.PreferencesImpl;
import com.evsario.data.db.RoomDB;
import com.evsario.jobs.ConfigXmlParser;
import com.evsario.jobs.ParseUpdateJobTest;

/** The platform block of a config update decides what the update check offers (app version 5.2.8.2). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateCheckerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferencesImpl prefs = new PreferencesImpl(app);
    @Rule public final ParseUpdateJobTest.UpdateDb updates = new ParseUpdateJobTest.UpdateDb();

    private UpdateChecker.UpdateResult checkAfterUpdate(String platform) throws Exception {
        // The caller's attributes go between title and link, so each test writes only the version
        // pair.
        String xml = "<odp><platform title=\"ODP\" " + platform + " link=\"market://details\"/></odp>";
        new ConfigXmlParser(prefs, RoomDB.getInstance(), new PrefsFeatureGate(prefs))
                .parseConfig(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), false);
        return new UpdateChecker(prefs).checkForUpdate();
    }

    @Test
    public void newerPlatformVersionOffersTheUpdate() throws Exception {
        // 5.3 is above the app's version and 5.0 is below it, so the update is offered but not
        // forced.
        UpdateChecker.UpdateResult result = checkAfterUpdate("version=\"5.3\" minVersionAllowed=\"5.0\"");

        assertTrue(result instanceof UpdateChecker.UpdateResult.UpdateAvailable);
        assertEquals("market://details", ((UpdateChecker.UpdateResult.UpdateAvailable) result).getPlatform().getLink());
    }

    @Test
    public void minimumAboveTheAppForcesAndNoPlatformOffersNothing() throws Exception {
        // No config has been parsed yet, so there is no platform and the check returns the
        // NoUpdate singleton.
        assertEquals(UpdateChecker.UpdateResult.NoUpdate.INSTANCE, new UpdateChecker(prefs).checkForUpdate());

        assertTrue(checkAfterUpdate("version=\"5.3\" minVersionAllowed=\"5.2.9\"") instanceof UpdateChecker.UpdateResult.ForceUpdate);
    }
}
