/*
 * Hosts the detailed report filter and sends the user to one of two screens. A day limit is read
 * from the client configuration value "DETALIZATION_PERIOD_DAY". When the chosen range exceeds
 * that limit, a dialog with a configured message offers the report request screen instead of
 * results. Otherwise the filter and the title string go to the result screen. The request button
 * always leads to the request screen.
 */
package ge.beeline.odp.mvvm.finances.report

import databinding.ReportBinding

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.evsario.components.BaseFragment
import com.evsario.components.ScreenConfig
import com.evsario.data.db.dao.ClientConfigDao
import com.evsario.data.model.AccountData

import ge.beeline.odp.App

import dialogs.MessageDialog

import javax.inject.Inject

import evsario.com.odp_utils.DateUtils
import evsario.com.odp_utils.NumberUtils

import resources.R

class ReportFragment : BaseFragment() {
    private lateinit var binding: ReportBinding

    /**
     * Injection runs at construction, so clientConfig is set before any lifecycle callback reads
     * it.
     */
    init {
        App.getComponent().inject(this)
    }

    @Inject
    lateinit var clientConfig: ClientConfigDao

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sets the title from the "DATA" string of F() and hides the month and two-month period
     * options.
     */
    override fun g1() {
        super.g1()
        B()?.setTitle(F()?.getString("DATA"))

       binding.content.period.month.visibility = View.GONE;
       binding.content.period.twoMonth.visibility = View.GONE;
    }

    override fun getScreenConfig(): ScreenConfig? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception from the title lookup is printed and ignored, so the rest of the setup
        // still runs.
        try {
            B()?.setTitle(F()?.getString("DATA", k0(R.string.menu_detailed_report_text)))
        } catch (ex: Exception) {ex.printStackTrace() }
        val period = NumberUtils.parseInt(clientConfig.getConfiguration("DETALIZATION_PERIOD_DAY")?.value)
        binding.content.requestButton.setOnClickListener {
            // Navigating by an action that the current destination lacks throws, so a repeated tap
            // after leaving this screen is ignored.
            if (findNavController().currentDestination?.id == R.id.reportFragment) {
                findNavController()
                        .navigate(R.id.action_reportFragment_to_reportRequestFragment, bundleOf("DATA" to binding.content.filterLayout.getFilters()))
            }
        }
        val data = AccountData.getCurrent()
        // Only an explicit false picks primary, so a missing account falls into the secondary
        // branch.
        if (data?.isSecondaryTheme() == false)
        {
            binding.content.showButton.setBackgroundResource(R.drawable.bg_button_primary)
            binding.content.showButton.setTextColor(Color.WHITE)
            binding.content.hideFreeSwitch.setBackgroundResource(R.drawable.bg_switch_primary)
            binding.content.hideFreeSwitch.setThumbResource(R.drawable.switch_thumb_primary)
        }
        else{
            binding.content.showButton.setBackgroundResource(R.drawable.bg_button_secondary)
            binding.content.showButton.setTextColor(Color.WHITE)
            binding.content.hideFreeSwitch.setBackgroundResource(R.drawable.bg_switch_report_secondary)
            binding.content.hideFreeSwitch.setThumbResource(R.drawable.switch_thumb_report_secondary)
        }
        binding.content.showButton.setOnClickListener {
            val filter = binding.content.filterLayout.getFilters()

            // With period 30, a daysBetween of 30 exceeds 29 and shows the dialog, while 29 goes
            // straight to results.
            if (DateUtils.daysBetween(filter.startDate, filter.endDate) > (period - 1)) {
                // The "{0}" placeholder in the configured message is replaced with the day limit,
                // matching case exactly.
                val days = clientConfig.getStringValue("DETALIZATION_PERIOD_DAY_MESSAGE")
                        .replace("{0}", period.toString(), false)
                // The positive click calls k2 on the dialog and then opens the request screen with
                // a freshly read filter. The negative click only calls k2.
                MessageDialog.newInstance(days, false).also {
                    it.setPositiveClickListener { _ ->
                        it.k2()
                        findNavController()
                                .navigate(R.id.action_reportFragment_to_reportRequestFragment, bundleOf("DATA" to binding.content.filterLayout.getFilters()))
                    }
                    it.setNegativeClickListener { _ -> it.k2() }
                }.y2(G(), null)
            } else {
                // The result screen receives the filter under "DATA" and this screen's title
                // string under "DATA2".
                findNavController()
                        .navigate(R.id.action_reportFragment_to_reportResultFragment, bundleOf("DATA" to filter,"DATA2" to F()?.getString("DATA")))
            }
        }
    }
}
