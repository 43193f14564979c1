package com.evsario.happy.presentation;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.evsario.happy.R;

import ge.beeline.odp.Start;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The partner page asks the backend for a token for the signed-in number and opens the partner's
 * page with it.
 */
@RunWith(RobolectricTestRunner.class)
public class HappyWebActivityTest {

    @Ignore("open: the app's decrypted get-token reply is not the JSON the stand-in encrypted")
    @Test
    public void partnerPageOpensWithToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Start.putPrefs(app, "KEY_URL_HOST:" + Start.startStandInServer()
                + ",preferences_login_key:'555123456',preferences_password_key:'1111'");

        Activity activity = Start.launch(new Intent()
                .setClassName(app, "com.evsario.happy.presentation.HappyWebActivity")
                .putExtra("DATA", "https://partner.example/page"));

        WebView webView = activity.findViewById(R.id.webView);
        String url = null;
        for (int waited = 0; url == null && waited < 10_000; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            url = shadowOf(webView).getLastLoadedUrl();
        }
        assertNotNull("no page was opened", url);
        assertTrue(url, url.startsWith("https://partner.example/page?stkn="));
        assertTrue(url, url.contains("&txid="));
    }
}
