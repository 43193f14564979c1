/*
 * Shows the accounts screen: a title, a logo and a tab strip over a pager holding the
 * linked-accounts and link-requests pages, themed one of two ways by AccountData's black-style
 * flag. Dependencies are injected in onAttach, and the view binding lives from onCreateView until
 * onDestroyView. onViewCreated wires the theme, the pager and two click handlers that start
 * activities from intents built by IntentBuilder.
 */
package ge.beeline.odp.mvvm.account.list

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.evsario.components.BaseFragment
import com.evsario.data.model.AccountData
import databinding.FragmentAccountListBinding
import di.LinkAccountComponentProvider
import ge.beeline.odp.mvvm.account.AccountsPagerAdapter
import ge.beeline.odp.mvvm.account.LinkRequestsFragment
import ge.beeline.odp.mvvm.account.LinkedAccountsFragment
import intents.IntentBuilder
import javax.inject.Inject
import res.R

class AccountListFragment : BaseFragment() {

    /**
     * Holds the binding only while the view exists: it is set in onCreateView and cleared in
     * onDestroyView, so the fragment does not keep a destroyed view hierarchy.
     */
    private var _binding: FragmentAccountListBinding? = null

    @Inject
    lateinit var intentBuilder: IntentBuilder

    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only from
     * view-lifecycle callbacks and listeners.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        // Injection must run here, before onViewCreated reads intentBuilder; the cast throws if
        // the application does not implement LinkAccountComponentProvider.
        super.onAttach(context)
        (context.applicationContext as LinkAccountComponentProvider)
                .linkAccountComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAccountListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(R.string.accounts_title)
        // A null AccountData instance and a false flag both fall through to the pink style.
        if (AccountData.getInstance()?.isBlackStyle() == true) {
            binding.logo.setImageResource(R.drawable.logo_black)
            binding.tabLayout.setBackgroundResource(R.drawable.tab_background_black)
            this.applyDefaultTabStyle(binding.tabLayout)
        } else {
            binding.tabLayout.setBackgroundResource(R.drawable.tab_background_pink)
            this.applyPinkTabStyle(binding.tabLayout)
        }

        val adapter = AccountsPagerAdapter(childFragmentManager)
        // Tabs follow insertion order: linked accounts first, link requests second.
        adapter.addFragment(LinkedAccountsFragment(), getString(R.string.linked_accounts))
        adapter.addFragment(LinkRequestsFragment(), getString(R.string.link_requests))
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.addButton.setOnClickListener {
            startActivity(intentBuilder.linkAccountIntent())
        }
        binding.logo.setOnClickListener {
            startActivity(intentBuilder.mainIntent())
        }
    }

    /**
     * Assigning tabLayout.background replaces the resource set just before in onViewCreated.
     * Stroke width and corner radius are in pixels, and tab text is black when unselected and
     * white when selected.
     */
    private fun applyDefaultTabStyle(tabLayout: TabLayout) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setStroke(2, Color.BLACK)
        shape.cornerRadius = 5f
        tabLayout.background = shape
        tabLayout.setSelectedTabIndicatorColor(Color.BLACK)
        tabLayout.setTabTextColors(Color.BLACK, Color.WHITE)
    }

    private fun applyPinkTabStyle(tabLayout: TabLayout) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setStroke(2, Color.parseColor("#ec008c"))
        shape.cornerRadius = 5f
        tabLayout.background = shape
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ec008c"))
        tabLayout.setTabTextColors(Color.parseColor("#ec008c"), Color.WHITE)
    }
}
