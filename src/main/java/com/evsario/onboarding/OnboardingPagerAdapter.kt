/*
 * Supplies the four onboarding pages to the ViewPager2 and builds a fresh fragment for each
 * position.
 */
package com.evsario.onboarding

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {

    // We have 4 total screens: First, Second, Third, Fourth
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        // Position 0 and any out-of-range position fall through to the first page.
        return when (position) {
            1 -> OnboardingSecondFragment()
            2 -> OnboardingThirdFragment()
            3 -> OnboardingFourthFragment()
            else -> OnboardingFirstFragment()
        }
    }
}
