/*
 * Base for the onboarding pages. All pages share one OnboardingViewModel scoped to the host
 * activity, and subclasses get a way to hand the result back to it.
 */
package com.evsario.onboarding

import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.locale.IntroResourceProvider
import app.prefs.Preferences
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.Result
import com.evsario.data.ussdmenu.ODP
import com.evsario.onboarding.domain.OnboardingViewModel
import javax.inject.Inject

@AndroidEntryPoint
open class BaseOnboardingFragment(@LayoutRes layoutId: Int) : HiltFragmentBase(layoutId) {

    val viewModel: OnboardingViewModel by activityViewModels()

    @Inject
    lateinit var analytics: AnalyticsTracker2
    @Inject
    lateinit var prefs: Preferences
    @Inject
    lateinit var localeManager: IntroResourceProvider

    protected fun returnResultToActivity() {
        // Only a Success state yields data. Any other state passes null, and the activity then
        // finishes without the extra.
        val resultData = (viewModel.state().value as? Result.Success<*>)?.value as ODP?

        (activity as? OnboardingActivity)?.returnDataAndFinish(resultData)
    }
}
