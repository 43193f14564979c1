/*
 * Builds the accounts screen: a title, a two-tab pager for free accounts and who added me, and
 * header icons that open other screens through the injected IntentFactory. Tab styling is chosen
 * each time the view is created, from the stored AccountData. When its segment flag is set, the
 * tabs use black; otherwise they use pink. The binding uses requireView, so it works only while
 * the view exists.
 */
package com.evsario.account.list

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.evsario.account.FreeAccountFragment
import com.evsario.account.R
import com.evsario.account.TabsPagerAdapter
import com.evsario.account.WhoAddedMeFragment
import com.evsario.data.model.AccountData
import com.evsario.account.databinding.FragmentAccountListBinding
import javax.inject.Inject
import app.navigation2.IntentFactory
import by.kirich1409.viewbindingdelegate.viewBinding

class AccountListFragment : AccountListFragmentBase(R.layout.fragment_account_list) {

    /**
     * lateinit: the click handlers throw if injection has not run before a click.
     */
    @Inject
    lateinit var intentBuilder: IntentFactory

    private val binding by viewBinding { fragment: Fragment ->
        FragmentAccountListBinding.bind(fragment.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.setText(R.string.accounts)

        // If no AccountData is stored, the comparison with true fails, so the pink branch runs.
        // Only the flagged branch changes the left icon.
        if (AccountData.getStored()?.isSegmentFlagSet() == true) {
            binding.leftIcon.setImageResource(R.drawable.ic_action_share_blue)
            // The background set here is replaced by styleTabsBlack, which assigns its own
            // GradientDrawable to the same view. The same happens to the background set in the
            // else branch.
            binding.tabLayout.setBackgroundResource(R.drawable.bg_tabs_with_stroke_blue)
            styleTabsBlack(binding.tabLayout)
        } else {
            binding.tabLayout.setBackgroundResource(R.drawable.bg_tabs_with_stroke)
            styleTabsPink(binding.tabLayout)
        }

        // childFragmentManager ties the tab fragments to this fragment, and the order of the
        // addFragment calls sets the tab order.
        val adapter = TabsPagerAdapter(childFragmentManager).apply {
            addFragment(FreeAccountFragment(), getString(R.string.free_accounts))
            addFragment(WhoAddedMeFragment(), getString(R.string.who_added_me))
        }

        binding.viewPager.adapter = adapter
        // This must come after the adapter is assigned, because the tabs are built from the
        // adapter's pages and titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.rightIcon.setOnClickListener(::onAddClick)
        binding.leftIcon.setOnClickListener(::onListClick)
    }

    private fun styleTabsBlack(tabLayout: TabLayout) {
        val tabStroke = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // GradientDrawable takes the stroke width and corner radius in pixels, not dp.
            setStroke(2, Color.BLACK)
            cornerRadius = 5f
        }
        tabLayout.background = tabStroke
        tabLayout.setSelectedTabIndicatorColor(Color.BLACK)
        // Unselected tabs black, selected tab white
        tabLayout.setTabTextColors(Color.BLACK, Color.WHITE)
    }

    private fun styleTabsPink(tabLayout: TabLayout) {
        val tabStroke = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(2, Color.parseColor("#ec008c")) // Outline color
            cornerRadius = 5f // Rounded corners
        }
        tabLayout.background = tabStroke
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ec008c"))

        // Set the tab text colors: unselected pink, selected white
        tabLayout.setTabTextColors(Color.parseColor("#ec008c"), Color.WHITE)
    }

    /**
     * The View parameter lets this method be used as a View.OnClickListener reference.
     */
    private fun onAddClick(v: View) {
        startActivity(intentBuilder.createMainIntent())
    }

    private fun onListClick(v: View) {
        startActivity(intentBuilder.createLinkAccountIntent())
    }
}
