/*
 * Shows an about screen with the app version (suffixed with "debug" in debug builds), a title
 * supplied by the view model, and navigation sent through an event broker. onViewCreated sets the
 * version text, starts collecting the view model's title and deeplink flows while the view is at
 * least STARTED, then calls load and wires the click listeners. A footer tap goes to the view
 * model, whose deeplink state then triggers a public-offer navigation event here. Taps on the
 * version text are counted in a shared atomic counter and can send a host-settings navigation
 * event.
 */
package com.evsario.about.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import appinfo.AppInfoProvider
import com.evsario.about.databinding.FragmentAboutAppBinding
import com.evsario.about.domain.AboutViewModel
import com.evsario.components.Result
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation2.ContentUriProvider
import com.evsario.about.R.layout
import com.evsario.about.R.string
import by.kirich1409.viewbindingdelegate.viewBinding

class AboutFragment : AboutBaseFragment(layout.fragment_about_app) {

    @Inject
    lateinit var deeplinks: ContentUriProvider

    @Inject
    lateinit var eventBroker: EventBroker

    @Inject
    lateinit var appInfo: AppInfoProvider

    private val binding: FragmentAboutAppBinding by viewBinding { fragment ->
        FragmentAboutAppBinding.bind(fragment.requireView())
    }

    private val viewModel by viewModels<AboutViewModel>()

    /**
     * Holds the number of recent version-text taps; it goes back to 0 after the tenth tap or when
     * a tap is not followed by another within a second.
     */
    private val clickCount = AtomicInteger(0)

    override fun onStart() {
        super.onStart()
        activity?.setTitle(getString(string.about_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.versionText.text = if (appInfo.isDebug()) {
            String.format("%s.%s", getString(string.about_version, appInfo.versionName), "debug")
        } else {
            getString(string.about_version, appInfo.versionName)
        }
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // pauses below STARTED, which keeps binding access within the view's lifetime.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Only successful results update the title; any other state leaves the current
                    // text unchanged.
                    viewModel.titleState().collect { result ->
                        when (result) {
                            is Result.Success -> binding.titleText.text = result.value
                            else -> {}
                        }
                    }
                }
                launch {
                    // The success value is ignored, so every success sends the same public-offer
                    // navigation event.
                    viewModel.deeplinkState().collect { result ->
                        when (result) {
                            is Result.Success -> {
                                eventBroker.send(
                                    NavigationEvent.DeeplinkNavigate(
                                        deeplinks.getPublicOfferUri(false, "")
                                    )
                                )
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        // Called on every view creation, so a recreated view requests its data again.
        viewModel.load()

        binding.footer.setOnClickListener(this::onFooterClick)
        binding.versionText.setOnClickListener(this::onVersionClick)
    }

    private fun onFooterClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onFooterClick()
    }

    // Opens the search deeplink right away in debug builds, otherwise after 10 quick taps.
    private fun onVersionClick(view: View) {
        val counter = clickCount.incrementAndGet()
        if (appInfo.isDebug()) {
            sendDeeplinkEvent()
        } else if (counter < 10) {
            // Each of taps 1 to 9 schedules a check for its own count. If tap 4 is followed by tap
            // 5 within a second, the check for 4 finds 5 and does nothing. If no tap follows, the
            // check finds 4 and clears the counter.
            view.postDelayed({ resetClickCount(counter) }, 1000L)
        } else {
            // The counter is reset before sending, so the next sequence of taps starts again from
            // zero.
            clickCount.set(0)
            sendDeeplinkEvent()
        }
    }

    // Clears the counter when no further tap came in within the delay.
    private fun resetClickCount(expectedCount: Int) {
        try {
            if (clickCount.get() == expectedCount) {
                clickCount.set(0)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun sendDeeplinkEvent() {
        eventBroker.send(NavigationEvent.DeeplinkNavigate(deeplinks.getHostSettingsUri()))
    }
}
