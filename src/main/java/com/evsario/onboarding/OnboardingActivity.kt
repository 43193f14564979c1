/*
 * Hosts the onboarding pages in a ViewPager2. When a page reports completion, it starts the setup
 * screen and closes itself.
 */
package com.evsario.onboarding

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.navigation2.IntentFactory
import app.onboarding.ui.OnboardingPagerBinding
import com.evsario.data.ussdmenu.ODP
import javax.inject.Inject

class OnboardingActivity : HiltActivityBase() {

    @Inject
    lateinit var intentBuilder: IntentFactory
    private lateinit var binding: OnboardingPagerBinding
    private lateinit var viewPager: ViewPager2
    private lateinit var adapter: OnboardingPagerAdapter

    fun returnDataAndFinish(data: ODP?) {
        startActivity(
            intentBuilder.createSetupIntent()
                .also {
                    // The DATA extra is added only when there is a result, so the setup screen has
                    // to cope with its absence.
                    if (data != null) {
                        it.putExtra("DATA", data)
                    }
                }
        )
        // Finishing after starting the setup intent ends this activity, so Back from setup does
        // not return to onboarding.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OnboardingPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewPager = binding.onboardingPager
        adapter = OnboardingPagerAdapter(this)
        viewPager.adapter = adapter

        requestNotificationPermission()
    }
}
