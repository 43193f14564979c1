/*
 * Loads the page named by the "DATA" intent extra in a WebView and watches its navigation for a
 * receipt page. The WebView client sends each navigation url to handleReceiptUrl. When a path
 * segment is GetMaAmexReceipt.aspx, that url is kept and the activity finishes. onDestroy then
 * sends the kept url, or an empty string if no receipt page was seen, as NavigationEvent.Amex
 * through the event broker. Page loads turn the refresh indicator on and off, and SSL errors
 * cancel the load.
 */
package com.evsario.ecom.activities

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
import databinding.AmexCardBuilderBinding
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import javax.inject.Inject
import app.crypto.Crypto
import timber.log.Timber

class AmexCardBuilderActivity : AmexCardBuilderBaseActivity() {

    @Inject
    lateinit var eventBroker: EventBroker

    @Inject
    lateinit var crypto: Crypto

    private lateinit var binding: AmexCardBuilderBinding

    private var resultUrl: String = ""

    private val dataUrl: String by lazy {
        // Falls back to an empty string when the extra is absent.
        intent.getStringExtra("DATA") ?: ""
    }

    private val setupToolbar = {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.also { actionBar ->
            with(actionBar) {
                setDisplayShowHomeEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }
        }

        binding.toolbar.setNavigationOnClickListener(this@AmexCardBuilderActivity::onNavigationClick)
    }

    private val loadWebPage: (url: String) -> Unit = { requestUrl ->
        Timber.tag("AMEX_DEBUG").d("Request url: $requestUrl")

        with(binding.webView.settings) {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptCanOpenWindowsAutomatically = true
            // Stops insecure http subresources from loading into secure pages.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            // Set before loadUrl so that redirects from the first load already pass through
            // handleReceiptUrl.
            binding.webView.webViewClient = AmexWebViewClient(this@AmexCardBuilderActivity)

            // These headers go only with this loadUrl request, not with later navigations inside
            // the page.
            val extraHeaders: Map<String, String> = mapOf(
                "Crypto-Version" to crypto.version().toString()
            )

            binding.webView.loadUrl(requestUrl, extraHeaders)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AmexCardBuilderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar.invoke()

        Timber.tag("AMEX_DEBUG").d(dataUrl)

        loadWebPage(dataUrl)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Sent on every destroy, so the result stays empty unless a receipt url was handled first.
        eventBroker.send(NavigationEvent.Amex(resultUrl))
    }


    // Closes the screen once the receipt page is reached and keeps its url as the result
    private fun handleReceiptUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val pathSegments = uri.pathSegments

        // Example: a path /pay/getmaamexreceipt.aspx has segments [pay, getmaamexreceipt.aspx] and
        // matches, because case is ignored and the query is not checked.
        val anyMatch = if (pathSegments.isNullOrEmpty()) false else {
            pathSegments.run {
                any { segment ->
                    segment.equals("GetMaAmexReceipt.aspx", true)
                }
            }
        }

        if (anyMatch) {
            Timber.tag("AMEX_DEBUG").d("Handle: $url")
            resultUrl = url
            finish()
            // Returning true keeps the WebView from loading the receipt page itself.
            return true
        }

        Timber.tag("AMEX_DEBUG").d("Skip: $url")
        return false
    }


    private fun onNavigationClick(view: View) {
        onBackPressed()
    }


    class AmexWebViewClient(
        private val activity: AmexCardBuilderActivity
    ) : WebViewClient() {

        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            // Overload for older API levels; a null url is never treated as a receipt.
            return url != null && activity.handleReceiptUrl(url)
        }


        override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
            // A null request turns into the string "null", which matches no receipt segment, so
            // the load goes on.
            return activity.handleReceiptUrl(request?.url.toString())
        }


        override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Refuses any page with a certificate error rather than going on with it.
            handler?.cancel()
        }


        override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(webView, url, favicon)
            with(activity.binding.refreshLayout) {
                // Shows the spinner while a page loads; onPageFinished clears it.
                isRefreshing = true
            }
        }


        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            with(activity.binding.refreshLayout) {
                isRefreshing = false
            }
        }
    }
}
