/*
 * Shows the third onboarding page, links its page dots to the activity's ViewPager2, and logs an
 * analytics event when the page is shown and on each tap. Back moves one page earlier, next jumps
 * to index 3, and the subtitle acts as skip through returnResultToActivity.
 */
package com.evsario.onboarding

import analytics.OnboardingEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.viewpager2.widget.ViewPager2
import com.evsario.onboarding.databinding.FragmentOnboardingThirdBinding

@Suppress("OPT_IN_USAGE")
class OnboardingThirdFragment :
    BaseOnboardingFragment(R.layout.fragment_onboarding_third) {

    private val binding by viewBinding(FragmentOnboardingThirdBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = ActivityCompat.requireViewById<ViewPager2>(requireActivity(), R.id.view_pager)
        binding.dotsIndicator.setViewPager2(viewPager)

        analytics.trackEvent(OnboardingEvent.ThirdScreenShown)
        binding.imageView.setOnClickListener {
            analytics.trackEvent(OnboardingEvent.ThirdBackTapped)
            val v = ActivityCompat.requireViewById<ViewPager2>(requireActivity(), R.id.view_pager)
            // The step is relative to currentItem, so from index 2 back lands on index 1, the
            // second page.
            v.setCurrentItem(v.currentItem - 1)
        }
        binding.nextButton.setOnClickListener {
            // Index 3 is the fourth and last page. Nothing happens if the activity is not an
            // OnboardingActivity.
            analytics.trackEvent(OnboardingEvent.ThirdNextTapped)
            (activity as? OnboardingActivity)?.findViewById<ViewPager2>(R.id.view_pager)?.setCurrentItem(3)
        }
        binding.subtitleText.setOnClickListener {
            analytics.trackEvent(OnboardingEvent.ThirdSkipTapped)
            returnResultToActivity()
        }
    }
}
