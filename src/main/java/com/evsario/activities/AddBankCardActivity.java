/*
 * Shows a web page for adding a bank card inside a WebView and leaves the screen when that page
 * navigates to a "massistant" link. onCreate builds the page address with UrlBuilder and
 * configures the WebView. It then installs a client whose two shouldOverrideUrlLoading overloads
 * both route each navigation through handleMassistantUrl. That method lets ordinary links load
 * normally. A massistant link with exactly two path segments is turned into a PushResponse and its
 * data is handed to LoadingIndicator, and any massistant link closes the activity. Certificate
 * errors cancel the load.
 */
package com.evsario.activities;

import android.annotation.TargetApi;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evsario.links.UrlBuilder;
import com.evsario.ussdmenu.data.PushResponse;
import com.evsario.utils.LoadingIndicator;

import commons.android.utils.Logger;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindLayout;
import io.github.sporklibrary.annotations.BindView;

import java.util.List;

@BindLayout(R.layout.add_bank_card_layout)
public class AddBankCardActivity extends BaseActivity {
    @BindView
    Toolbar toolbar;
    @BindView
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Spork.bind(this);
        a(toolbar);
        h().b(true);
        h().a(true);
        h().a(R.drawable.arrow_back);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // The address points at the "cards" section and the "add-a-new-bank-card" page; it is only
        // loaded at the end, after the settings and client are in place.
        String url = new UrlBuilder().setSection("cards").setPage("add-a-new-bank-card").build();
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode exists only from API 21, so older devices keep their default
            // mixed-content behavior.
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setWebViewClient(new WebViewClient() {
            // Both overloads delegate to the same handler, so whichever one the platform calls
            // gives the same result; returning true stops the WebView from loading the URL itself.
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return AddBankCardActivity.this.handleMassistantUrl(request.getUrl().toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with invalid certificates are not loaded
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return AddBankCardActivity.this.handleMassistantUrl(url);
            }
        });
        webview.loadUrl(url);
    }

    void onNavigationClick(View v) {
        finish();
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // This screen has no pull-to-refresh view, so null is returned.
        return null;
    }

    // Links with the "massistant" scheme are handled by the app and close this screen
    private boolean handleMassistantUrl(String url) {
        Logger.log(url);
        // Returning false lets the WebView load any link that does not start with "massistant".
        if (!url.startsWith("massistant")) {
            return false;
        }
        List<String> paths = Uri.parse(url).getPathSegments();
        if (paths.size() == 2) {
            PushResponse response = PushResponse.builder().setId(Integer.parseInt(paths.get(0))).setValue(paths.get(1)).build();
            Logger.log(response);
            LoadingIndicator.show(response.getData());
        }
        finish();
        return true;
    }
}
