/*
 * Shows the last onboarding page. The page dots follow the activity's ViewPager2, the back image
 * moves one page earlier, and the next button calls returnResultToActivity instead of paging
 * further. Each tap logs its analytics event first.
 */
package com.evsario.onboarding

import analytics.OnboardingEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.viewpager2.widget.ViewPager2
import com.evsario.onboarding.databinding.FragmentOnboardingFourthBinding

@Suppress("OPT_IN_USAGE")
class OnboardingFourthFragment :
    BaseOnboardingFragment(R.layout.fragment_onboarding_fourth) {

    private val binding by viewBinding(FragmentOnboardingFourthBinding::bind)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.trackEvent(OnboardingEvent.FourthScreenShown)
        val viewPager = ActivityCompat.requireViewById<ViewPager2>(requireActivity(), R.id.view_pager)
        binding.dotsIndicator.setViewPager2(viewPager)
        binding.imageView.setOnClickListener {
            analytics.trackEvent(OnboardingEvent.FourthBackTapped)
            // The pager is looked up again on each tap rather than reusing the one found when the
            // view was created.
            val v = ActivityCompat.requireViewById<ViewPager2>(requireActivity(), R.id.view_pager)
            // Steps back one from the current position, e.g. from page 3 to page 2.
            v.setCurrentItem(v.currentItem - 1)
        }
        binding.nextButton.setOnClickListener {
            analytics.trackEvent(OnboardingEvent.FourthNextTapped)
            returnResultToActivity()
        }
    }
}
