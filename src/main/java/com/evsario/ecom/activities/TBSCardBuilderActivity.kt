/*
 * Opens a page for adding a bank card in a WebView and reports the outcome when the screen closes.
 * The request url is built from stored host, app, language and region settings. Login, password,
 * region and the save-card flag are packed by QueryBuilder, encrypted and sent as the "edata"
 * parameter. Every navigation goes through handleUrl. A url containing "massistant" closes the
 * screen, and if its path has exactly two segments they become the result code and text. onDestroy
 * sends that Error, which starts with code -1, together with saveCard as NavigationEvent.AddCard.
 */
package com.evsario.ecom.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.net.QueryBuilder
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.data.ussdmenu.Error
import databinding.TbsCardBuilderBinding
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import javax.inject.Inject
import app.crypto.Crypto
import app.prefs.Preferences
import timber.log.Timber
import app.analytics.events3.SubmitPaymentCardEvent
import app.ui.extensions.showToastMessage

class TBSCardBuilderActivity : TBSCardBuilderBaseActivity() {

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var analytics: AnalyticsTracker2

    @Inject
    lateinit var eventBroker: EventBroker

    @Inject
    lateinit var crypto: Crypto

    private lateinit var binding: TbsCardBuilderBinding

    /**
     * Default result, code -1 with empty text, which is kept when no two-segment result url
     * arrives.
     */
    private var error: Error = Error.newBuilder()
            .setCode(-1)
            .setText("")
            .build()

    private val saveCard by lazy {
        with(intent) {
            // A null intent or a missing extra both mean the card is saved; only an explicit false
            // turns saving off.
            this == null || getBooleanExtra("DATA", true)
        }
    }


    /**
     * Builds the url afresh on each call from the current prefs. The host falls back to a default
     * and "web-api/mats" is joined on by plain concatenation, so a stored host needs its trailing
     * slash.
     */
    private val buildCardUrl = {
        val required = Uri.parse(prefs.getString("KEY_URL_HOST", "https://mobile-api.example/") + "web-api/mats")

        val builder = required.buildUpon()
                .appendQueryParameter("app", prefs.getAppId2())
                .appendQueryParameter("version", "v2")
                .appendQueryParameter("pl", "A")
                .appendQueryParameter("lang", prefs.getSelectedLanguage2())
                .appendQueryParameter("method", "cards")
                .appendQueryParameter("operation", "add-a-new-bank-card")

        val queryBuilder = QueryBuilder.Factory.create()
                .withLogin(prefs.getLogin2())
                .withPassword(prefs.getPassword2())
                .putBoolean("saveBC", saveCard)
                .withRegion(prefs.getSelectedRegionCode2())

        val queryStr = queryBuilder.build()

        builder.appendQueryParameter("edata", crypto.encrypt(queryStr))


        builder.build().toString()
    }


    // The result redirect carries "<code>/<text>" as its path and closes the screen
    private val handleUrl: (String) -> Boolean = { url ->
        if (url.contains("massistant")) {
            Timber.d(url)

            val uri = Uri.parse(url)
            val parts = uri.pathSegments

            // Example: the decoded path /0/Success gives code 0 and text "Success". A non-numeric
            // first segment gives code -1. Any other segment count keeps the earlier error.
            if (parts.size == 2) {
                error = Error.newBuilder()
                    .setCode(parts[0].toIntOrNull() ?: -1)
                    .setText(parts[1].toString())
                    .build()

                // Attaches the cardId query parameter, or null when it is absent.
                error.operationToken = uri.getQueryParameter("cardId")

                showToastMessage(error.text)

                // Only code 0 counts as a submitted card for analytics.
                if (error.code == 0) {
                    analytics.trackEvent(SubmitPaymentCardEvent.INSTANCE)
                }
            }

            // Any massistant url closes the screen, even when its path does not have two segments.
            finish()

            // Both branches return false, so the WebView still loads the url while the activity
            // finishes.
            false
        } else {
            false
        }
    }

    private val setupToolbar = {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { actionBar ->
            with(actionBar) {
                setDisplayShowHomeEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }
        }

        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
    }

    private val loadPage = {
        val requestUrl = buildCardUrl()

        Timber.d(requestUrl)

        with(binding.webView.settings) {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptCanOpenWindowsAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            // Set before loading so that redirects from the first request reach handleUrl.
            binding.webView.webViewClient = TbsWebViewClient(this@TBSCardBuilderActivity)

            val extraHeaders: Map<String, String> = mapOf(
                "Crypto-Version" to crypto.version().toString())

            // The header goes only with this first request, not with navigations that follow.
            binding.webView.loadUrl(requestUrl, extraHeaders)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TbsCardBuilderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar.invoke()

        loadPage.invoke()

        // Pull-to-refresh is off, so the layout only shows the spinner that the web client sets
        // during loads.
        binding.refreshLayout.isEnabled = false
    }


    override fun onDestroy() {
        super.onDestroy()

        // Runs on every destroy, including backing out early, in which case the code stays -1.
        eventBroker.send(NavigationEvent.AddCard(error, saveCard))
    }


    private fun onNavigationClick(view: View) {
        onBackPressed()
    }


    class TbsWebViewClient(
        private val activity: TBSCardBuilderActivity
    ) : WebViewClient() {

        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            return url != null && activity.handleUrl(url)
        }


        override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
            // A null request becomes "null", which has no "massistant", so loading goes on.
            return activity.handleUrl(request?.url.toString())
        }


        override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(webView, url, favicon)
            with(activity.binding.refreshLayout) {
                isRefreshing = true
            }
        }


        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            with(activity.binding.refreshLayout) {
                isRefreshing = false
            }
        }


        override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Refuses the page on any certificate error.
            handler?.cancel()
        }
    }


    companion object {

        /**
         * The "DATA" extra is what saveCard reads back. It defaults to true when absent.
         */
        fun createIntent(ctx: Context, saveCard: Boolean): Intent {
            // Passing false is the only way to keep the card from being saved.
            return Intent(ctx, TBSCardBuilderActivity::class.java)
                .putExtra("DATA", saveCard)
        }
    }
}
