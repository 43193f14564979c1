/*
 * Shows the report screen, in which the user picks a date range and call types before moving on to
 * a detail destination. onViewCreated sets the title, reads the maximum period in days from client
 * configuration, styles the filter controls by the account's segment flag and wires the apply and
 * details buttons. On apply, a range of at least that many days brings up a confirm dialog whose
 * positive button goes to reportViewId15. Shorter ranges go straight to reportViewId16. The filter
 * sent to either destination is the shared instance returned by getFilters.
 */
package com.evsario.report

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.common.Drawables
import com.evsario.components.BaseViewModel
import com.evsario.data.db.dao.ClientConfigStore
import com.evsario.data.model.AccountData
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import app.report.binding.FragmentReportBinding
import evsario.com.odp_utils.DateUtils
import evsario.com.odp_utils.ParseUtils
import by.kirich1409.viewbindingdelegate.viewBinding

class ReportFragment : ReportFragmentBase(ReportLayouts.reportLayout02) {

    /**
     * The binding is built from requireView, so it is only usable between onViewCreated and the
     * view's destruction.
     */
    private val binding by viewBinding<ReportFragment, FragmentReportBinding>(BindingFactory())

    /**
     * Must be assigned before onViewCreated runs; reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clientConfig: ClientConfigStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title comes from the "DATA" argument and falls back to the string resource when the
        // key is absent.
        try {
            activity?.title = arguments?.getString("DATA", getString(ReportStrings.reportStringTwo))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The limit is read once per view creation and captured by the apply listener, so config
        // changes after that are not seen until the view is recreated.
        val detalizationPeriod = clientConfig.findConfiguration("DETALIZATION_PERIOD_DAY")
        val detalizationPeriodDay = ParseUtils.parseInt(detalizationPeriod?.value)

        binding.detailsButton.setOnClickListener { navigateToDetails(it) }

        val account = AccountData.getStored()
        // A missing account takes the else branch here and gets the On styling; the text is white
        // in both branches.
        if (account != null && !account.isSegmentFlagSet()) {
            binding.reportFilter.applyButton.setBackgroundResource(ReportDrawables.sendButtonBackgroundAlt)
            binding.reportFilter.applyButton.setTextColor(Color.WHITE)
            binding.reportFilter.hideFreeSwitch.setBackgroundResource(Drawables.switchBackgroundOff)
            binding.reportFilter.hideFreeSwitch.setThumbResource(Drawables.switchThumbOff)
        } else {
            binding.reportFilter.applyButton.setBackgroundResource(ReportDrawables.sendButtonBackground)
            binding.reportFilter.applyButton.setTextColor(Color.WHITE)
            binding.reportFilter.hideFreeSwitch.setBackgroundResource(Drawables.switchBackgroundOn)
            binding.reportFilter.hideFreeSwitch.setThumbResource(Drawables.switchThumbOn)
        }

        binding.reportFilter.applyButton.setOnClickListener { onPeriodClick(detalizationPeriodDay, it) }
    }

    private fun onPeriodClick(detalizationPeriodDay: Int, view: View?) {
        val filters = binding.reportFilter.filterLayout.getFilters()
        val dayCount = DateUtils.daysBetween(filters.startDate, filters.endDate)

        // Triggers when dayCount is at least the limit. For example, with a limit of 31 days, a
        // range of 30 days navigates directly, and one of 31 days shows the dialog.
        if (dayCount > detalizationPeriodDay - 1) {
            // Any "{0}" placeholder in the configured message is replaced with the limit in days.
            val message = clientConfig.getSecureValue("DETALIZATION_PERIOD_DAY_MESSAGE")
                .replace("{0}", detalizationPeriodDay.toString())
            ConfirmDialogFragment.newInstance(message, false).apply {
                // The positive action dismisses the dialog before navigating, and the negative
                // action only dismisses it.
                setPositiveListener { navigateFromDialog(this@apply, it) }
                setNegativeListener { dismissDialog(this@apply, it) }
                show(this@ReportFragment.childFragmentManager, null)
            }
        } else {
            // The original "DATA" argument is passed on as "DATA2" next to the filter.
            findNavController().navigate(
                ReportViewIds.reportViewId16, bundleOf(
                    "DATA" to filters,
                    "DATA2" to arguments?.getString("DATA")
                )
            )
        }
    }

    private fun navigateFromDialog(dialog: ConfirmDialogFragment, view: View?) {
        dialog.dismiss()
        findNavController().navigate(
            ReportViewIds.reportViewId15, bundleOf("DATA" to binding.reportFilter.filterLayout.getFilters())
        )
    }

    private fun dismissDialog(dialog: ConfirmDialogFragment, view: View?) {
        dialog.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Sets the title again on every resume, since another screen may have changed the activity
        // title while this one was in the back stack.
        activity?.run { title = arguments?.getString("DATA", getString(ReportStrings.reportStringTwo)) }

        // The month and two-month options are hidden on every resume.
        binding.reportFilter.cashFilter.month.visibility = View.GONE
        binding.reportFilter.cashFilter.twoMonth.visibility = View.GONE
    }

    /**
     * This screen has no view model.
     */
    override fun getViewModel(): BaseViewModel? = null

    private class BindingFactory : (Fragment) -> FragmentReportBinding {
        override fun invoke(fragment: Fragment): FragmentReportBinding {
            return FragmentReportBinding.bind(fragment.requireView())
        }
    }

    private fun navigateToDetails(view: View?) {
        // Navigates only while this screen is the current destination, so a second tap after
        // navigation has started does not navigate again.
        if (findNavController().currentDestination?.id == ReportViewIds.reportViewId04) {
            findNavController().navigate(
                ReportViewIds.reportViewId15,
                bundleOf("DATA" to binding.reportFilter.filterLayout.getFilters())
            )
        }
    }
}
