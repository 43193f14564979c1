/*
 * Shows the first onboarding page: it links the page dots to the activity's ViewPager2, wires next
 * and skip taps with analytics events, and fills a row of language buttons from the view model's
 * ODP state. The ODP is requested only if the state is not already a success, and the state is
 * collected while the view is STARTED. Picking a language saves its code through localeManager and
 * recreates the activity.
 */
package com.evsario.onboarding

import analytics.OnboardingEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.app.ActivityCompat
import androidx.viewpager2.widget.ViewPager2
import com.evsario.components.Result
import com.evsario.data.ussdmenu.Language
import com.evsario.data.ussdmenu.Languages
import com.evsario.data.ussdmenu.ODP
import com.evsario.onboarding.databinding.FragmentOnboardingFirstBinding
import app.ui.extensions.showToastMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OnboardingFirstFragment :
    BaseOnboardingFragment(R.layout.fragment_onboarding_first) {

    private val binding by viewBinding(FragmentOnboardingFirstBinding::bind)

    /**
     * Returns the launched Job, or Unit when context is null. The coroutine runs in the fragment's
     * lifecycleScope, not the view's, and recreate() is called only after setLanguage returns.
     */
    private fun saveLocale(locale: String, context: Context?) = if (context != null)
        lifecycleScope.launch(Dispatchers.Main) {
            localeManager.setLanguage(context, locale)
            activity?.recreate()
        } else Unit

    private fun showLanguages(odp: ODP) {
        context?.let { addLanguageButtons(it, odp.languages) }
    }

    /**
     * Adds one button per language only when the list is non-empty and the container has no
     * children yet. Collection restarts each time the view reaches STARTED, so without this check
     * the buttons would be added again.
     */
    private fun addLanguageButtons(context: Context, languages: Languages?) =
        if (!languages.isNullOrEmpty()) {
            val langContainer = binding.langContainer
            if (langContainer.childCount == 0) {
                val inflater = LayoutInflater.from(context)
                val selectedColor = ContextCompat.getColor(
                    context,
                    R.color.shamrock
                )
                languages.forEach { language ->
                    val langButton = inflater
                        .inflate(R.layout.detailed_language_layout, binding.langContainer, false) as TextView

                    // Labels show only the first three characters of the title, e.g. a title of
                    // "English" becomes "Eng".
                    langButton.text = language.title.take(3)
                    if (language.code == prefs.selectedLanguage) {
                        langButton.setTextColor(selectedColor)
                    }
                    // The Language is kept in the tag so the click handler reads the code from the
                    // tapped view itself.
                    langButton.tag = language
                    langButton.setOnClickListener { view ->
                        val locale = (view.tag as Language).code
                        saveLocale(locale, this.context)
                        (view as TextView).setTextColor(selectedColor)
                        binding.langContainer.children
                            .filter { isOtherView(view, it) }
                            .forEach { (it as TextView).setTextColor(Color.BLACK) }
                    }
                    binding.langContainer.addView(langButton)
                }
            } else Unit
        } else Unit

    private fun isOtherView(tappedView: View, view: View): Boolean {
        return view != tappedView
    }

    @Suppress("OPT_IN_USAGE")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the activity has no view with the id view_pager.
        val viewPager = ActivityCompat.requireViewById<ViewPager2>(requireActivity(), R.id.view_pager)
        binding.dotsIndicator.setViewPager2(viewPager)

        analytics.trackEvent(OnboardingEvent.FirstScreenShown)
        // Index 1 is the second page, since ViewPager2 positions start at zero.
        binding.nextButton.setOnClickListener {
            analytics.trackEvent(OnboardingEvent.FirstNextTapped)
            (activity as? OnboardingActivity)?.findViewById<ViewPager2>(R.id.view_pager)?.setCurrentItem(1)
        }
        binding.subtitleText.setOnClickListener {
            analytics.trackEvent(OnboardingEvent.FirstSkipTapped)
            returnResultToActivity()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts when the view reaches STARTED and is cancelled when it drops
            // below, so it resumes each time the screen is shown again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state().collectLatest { state ->
                        if (state is Result.Success) {
                            val odp = state.value
                            if (odp.isSuccessful()) {
                                showLanguages(odp)
                            }
                        } else if (state is Result.Failure) {
                            context?.let {
                                it.showToastMessage(state.exception.toString())
                            }
                        }
                    }
                }
            }
        }

        // The ODP is requested only when the current state is not a success, so a new view reuses
        // a result that is already held.
        if (viewModel.state().value !is Result.Success) {
            viewModel.requestOdp()
        }

    }
}
