package com.evsario.happy.presentation;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.evsario.data.db.tables.Treenodes;
import com.evsario.happy.R;

import ge.beeline.odp.Start;
import ge.beeline.odp.activities.navigator.TreenodeNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The partner page as the app opens it: a config item with an external link (item 40 of the
 * stand-in's config) through the main screen's router; the page asks the backend for a token for
 * the signed-in number and opens the partner's page with it.
 */
@RunWith(RobolectricTestRunner.class)
public class HappyWebActivityTest {

    @Test
    public void partnerPageOpensWithToken() throws Exception {
        Activity main = Start.signInToMain();
        ((TreenodeNavigator) main).openNewActivity(new Treenodes(0, 0, 0, 40, 0, 0));
        Intent next = Start.awaitNextActivity(5_000);
        assertNotNull("no screen was opened", next);
        assertEquals(HappyWebActivity.class.getName(), next.getComponent().getClassName());

        Activity activity = Start.launch(next);
        WebView webView = activity.findViewById(R.id.webView);
        String url = Start.await("page", () -> shadowOf(webView).getLastLoadedUrl());
        assertNotNull("no page was opened", url);
        assertTrue(url, url.startsWith("https://partner.example/page?stkn="));
        assertTrue(url, url.contains("&txid="));
    }
}
