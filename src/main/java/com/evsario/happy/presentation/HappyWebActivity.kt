/*
 * Shows a web page in a WebView, starting from a "DATA" intent extra plus a stored link tail that
 * the view model turns into a URL. onCreate configures the WebView, requests the load, then
 * collects the view model's state: Success loads the URL, Failure hides the indicators and shows a
 * message. The WebViewClient toggles the progress and error views around each page load and routes
 * every navigation itself: one prefix stays in the WebView, app-scheme links wait for a
 * confirmation dialog, and all others go to an external ACTION_VIEW. Page script can open a share
 * chooser, and back press asks before finishing.
 */
package com.evsario.happy.presentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evsario.components.Result
import com.evsario.happy.R
import com.evsario.happy.domain.HappyViewModel
import databinding.ActivityHappyWebBinding
import java.net.URISyntaxException
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.log.AppLog
import app.navigation2.IntentFactory
import app.prefs.Preferences
import app.ui.extensions.showMessageDialog

class HappyWebActivity : HappyBaseActivity() {

    /**
     * Assigned in onCreate before setupWebView, so every view helper below must only run after
     * onCreate has inflated it.
     */
    private lateinit var binding: ActivityHappyWebBinding
    @Inject
    lateinit var prefs: Preferences
    @Inject
    lateinit var intentBuilder: IntentFactory

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes.
     */
    private val viewModel: HappyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHappyWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWebView()

        // When the extra is missing or empty, no load is requested and the indicators keep their
        // layout visibility.
        val data = intent.getStringExtra("DATA")
        val tail = prefs.getString("firebase_dynamic_link_tail", "")
        if (!data.isNullOrEmpty()) {
            showErrorView()
            showProgressBar()
            viewModel.loadPage(data, tail)
            // The tail is removed only after a load request, so a launch without data leaves it
            // stored.
            prefs.remove("firebase_dynamic_link_tail")
        }
        observeStates()
        // Unlike the tail, this key is cleared on every launch, with or without data.
        prefs.remove("DYNAMIC_LINK_ITEM_ID")

        // The callback replaces the default back behaviour, so back never finishes directly; the
        // locale is reapplied first so the dialog text resolves in the selected language.
        onBackPressedDispatcher.addCallback {
            applyLocale(this@HappyWebActivity, prefs.getSelectedLanguage())
            showFinishDialog()
        }
    }

    private fun observeStates() {
        lifecycleScope.launch {
            // CREATED keeps collecting while the activity is stopped in the background; collection
            // ends only on destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.state.collectLatest { result ->
                        when (result) {
                            is Result.Failure -> {
                                hideProgressBar()
                                hideErrorView()
                                // A failure whose exception has no message shows an empty dialog
                                // text.
                                showMessageDialog(result.exception.message ?: "")
                            }
                            is Result.Success -> {
                                // The Success value is used directly as a URL; from here the
                                // WebViewClient callbacks drive the indicators.
                                binding.webView.loadUrl(result.value)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }
    private fun hideErrorView() {
        binding.errorView.visibility = View.GONE
    }
    private fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }
    private fun showErrorView() {
        binding.errorView.visibility = View.VISIBLE
    }

    /**
     * Any code other than "ka" falls back to English, e.g. "de" gives Locale("en"); this changes
     * the JVM default and this context's resources.
     */
    private fun applyLocale(context: Context, languageCode: String) {
        val locale = when (languageCode) {
            "ka" -> Locale("ka")
            else -> Locale("en")
        }
        Locale.setDefault(locale)
        val configuration = Configuration()
        configuration.locale = locale
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    private fun setupWebView() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
        }
        // The bit test enables remote WebView debugging only for debuggable builds.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        CookieManager.getInstance().setAcceptCookie(true)

        // Page script sees this object as "Android", and only @JavascriptInterface methods are
        // callable; WebView invokes them on a background thread, not the main thread.
        binding.webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun shareText(content: String) {
               shareContent(content)
            }
        }, "Android")

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideErrorView()
                hideProgressBar()
            }

            // Both views become visible at every page start and stay visible until onPageFinished
            // hides them.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showErrorView()
                showProgressBar()
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Cancelling aborts any load whose certificate check failed.
                handler?.cancel()
            }

            // Returning true stops the WebView from loading the URL itself; only a null URL
            // returns false and lets it proceed.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url != null) {
                    // URLs with this prefix are loaded explicitly in this WebView rather than
                    // handed to another app.
                    if (url.startsWith("https://dynamic-links.example")) {
                        view?.loadUrl(url)
                        return true
                    }
                    // Links into other apps are opened only after the user confirms
                    if (url.startsWith("intent://") || url.startsWith("massistantge://")) {
                        // The dialog is asynchronous, so true is returned at once and
                        // startActivity runs only if the user taps yes.
                        showConfirmDialog {
                            try {
                                // A failure here is only printed or logged; the user gets no
                                // feedback.
                                startActivity(intentBuilder.createHappyWebIntent(url))
                            } catch (e: URISyntaxException) {
                                e.printStackTrace()
                            } catch (e: ActivityNotFoundException) {
                                AppLog.errorWithThrowable(
                                    e,
                                    "No application can handle this request. Please install a web browser or check your URL."
                                )
                            }
                        }
                        return true
                    }
                    // Every other URL, ordinary https pages included, is handed to whichever app
                    // resolves ACTION_VIEW, so the WebView never navigates to it.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        AppLog.errorWithThrowable(
                            e,
                            "No application can handle this request. Please install a web browser or check your URL."
                        )
                    }
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun shareContent(content: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, content)
            type = "text/plain"
        }
        // Wrapping in a chooser lets the user pick the target app for the plain-text share.
        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_link_chooser))
        startActivity(shareIntent)
    }

    private fun showConfirmDialog(onConfirm: () -> Unit) {
        // Showing a dialog for a finishing or destroyed activity can fail with a window token
        // error, so it returns early.
        if (isFinishing || isDestroyed) return

        val language = prefs.getSelectedLanguage()
        applyLocale(this, language)
        // Both branches read the same resource; the language is chosen by applyLocale just above.
        val message = if (language == "ka") {
            getString(R.string.message_leave_the_app)
        } else {
            getString(R.string.message_leave_the_app)
        }

        // Non-cancelable, so only the buttons close it; "no" just dismisses, leaving the link
        // unopened.
        val dialog = MaterialAlertDialogBuilder(this)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.yes) { _, _ ->
                onConfirm()
            }
            .setNegativeButton(R.string.no) { di, _ ->
                di.dismiss()
            }
            .create()

        dialog.show()

    }

    /**
     * Same flow as showConfirmDialog, but the positive button finishes the activity; it is reached
     * from the back callback.
     */
    private fun showFinishDialog() {
        if (isFinishing || isDestroyed) return

        val language = prefs.getSelectedLanguage()
        applyLocale(this, language)
        val message = if (language == "ka") {
            getString(R.string.message_leave_the_app)
        } else {
            getString(R.string.message_leave_the_app)
        }

        val dialog = MaterialAlertDialogBuilder(this)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.yes) { _, _ ->
                finish()
            }
            .setNegativeButton(R.string.no) { di, _ ->
                di.dismiss()
            }
            .create()

        dialog.show()
    }
}
