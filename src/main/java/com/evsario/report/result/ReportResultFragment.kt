/*
 * Shows the result of a balance report for the filter passed in the arguments: it asks for the
 * contacts permission, loads the balance for the filter's period, and lists the remaining calls
 * grouped by day. A FastAdapter drives the list, and the same filter both removes calls from the
 * loaded data and acts as the adapter's filter predicate. A toggle button switches between the
 * list and an embedded filter form. From that form the user can open a new report or a
 * detailization screen, which is limited to a configured number of days.
 */
package com.evsario.report.result

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.errors.describeError
import app.permissions.OnDenied
import app.permissions.launchPermission
import app.permissions.requestPermissionsWithBlock
import app.ui.adapter.DefaultModelAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.extensions.fadeIn
import app.ui.extensions.fadeOut
import app.ui.extensions.hide
import app.ui.extensions.show
import app.ui.hooks.ItemClickHook
import app.ui.items.BaseTreenodeItem
import app.ui.items.BaseTreenodeViewHolder
import com.mikepenz.fastadapter.FastAdapter
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.data.db.dao.ClientConfigStore
import com.evsario.data.model.BalanceReport
import com.evsario.data.model.Call
import com.evsario.report.ReportDrawables
import com.evsario.report.ReportFilterLayout
import com.evsario.report.ReportLayouts
import com.evsario.report.ReportStyles
import com.evsario.report.ReportViewIds
import com.evsario.report.ReportViewModel
import com.evsario.report.databinding.FragmentReportResultBinding
import app.report.binding.ReportRowBinding
import bindings.ItemCallBinding
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import evsario.com.odp_utils.DateUtils
import evsario.com.odp_utils.ParseUtils

@AndroidEntryPoint
class ReportResultFragment : ReportResultFragmentBase(ReportLayouts.fragmentReportResult) {

    private val viewModel: ReportViewModel by viewModels()

    @Inject
    lateinit var clientConfig: ClientConfigStore

    /**
     * Read lazily from the "DATA" argument, so it is only touched after the arguments have been
     * checked for null in onViewCreated.
     */
    private val filters: ReportFilterLayout.ReportFilter by lazy {
        arguments?.getSerializable("DATA") as ReportFilterLayout.ReportFilter
    }

    /**
     * Only Success and Failure states change the screen; any other state, or null, is ignored
     * here.
     */
    private fun handleReportState(
        adapter: DefaultModelAdapter<BaseTreenodeItem<*>>,
        view: View,
        state: EventResult<*>?
    ) {
        if (state is EventResult.Success) {
            val balance = state.value as BalanceReport
            if (balance.hasError()) {
                showError(balance.error.text)
            } else {
                viewModel.trackBalanceView()
                // Calls matched by the filter are removed, days left without calls are dropped
                val aggregates = balance.calls.callAggregates
                    .map {
                        // The matching calls are collected first and removed afterwards, because
                        // removing them while looping over it.calls would change the list during
                        // iteration.
                        val filtered: MutableList<Call> = ArrayList()
                        for (p in it.calls) if (filters.matches(p)) filtered.add(p)
                        it.calls.removeAll(filtered)
                        it
                    }
                    .filter { it.calls.isNotEmpty() }
                if (aggregates.isEmpty()) {
                    binding.emptyMessage.show()
                } else {
                    // Each kept aggregate maps to its own list of calls. For example, days with 3
                    // and 1 calls give a spacer, a date row, three call rows, a date row and one
                    // call row: seven models in all.
                    val dates = aggregates.associateWith { it.calls }
                    val items: List<BaseTreenodeItem<*>> =
                        dates.entries.flatMap { stringCallsEntry ->
                            val times: List<BaseTreenodeItem<*>>
                            times = listOf<BaseTreenodeItem<*>>(
                                DateItem(
                                    stringCallsEntry
                                        .key
                                        .dateText
                                )
                            )
                            val phones = stringCallsEntry
                                .value
                                .mapIndexed { i, call -> CallItem(call, i != stringCallsEntry.value.lastIndex) }
                            times + phones
                        }
                    val spacer = listOf<BaseTreenodeItem<*>>(SpacerItem())
                    // The single spacer always heads the list, so a call row never sits at
                    // position 0.
                    adapter.setModels(spacer + items)
                    // The string given as the constraint is ignored by the predicate set in
                    // onViewCreated; calling filter just makes that predicate run over the new
                    // models.
                    adapter.filter(filters.toString())
                }
            }
        } else if (state is EventResult.Failure) {
            // If take() returns null, no error is shown for this state.
            val e = state.event.take()
            if (e != null) {
                showError(describeError(e, view.context))
            }
        }
    }

    private fun showError(msg: String) {
        // Errors from the balance itself and from a failed load share one image-and-text view.
        binding.resultContainer.fadeIn()
        binding.resultImage.setImageResource(ReportDrawables.errorImage)
        binding.resultText.text = msg
    }

    /**
     * Both outcomes load the report: a granted permission runs fetchReport directly, and a denial
     * goes through reload, which also calls fetchReport.
     */
    private val permissionLauncher = requestPermissionsWithBlock(
        options = OnDenied { reload() },
        block = { fetchReport() })

    private fun reload() {
        fetchReport()
    }

    private fun fetchReport() {
        // Both ends of the period are formatted with the same BalanceReport pattern before being
        // passed to the view model.
        viewModel.loadBalance(
            BalanceReport.DATE_PERIOD_FORMAT.format(filters.startDate.time),
            BalanceReport.DATE_PERIOD_FORMAT.format(filters.endDate.time)
        )
    }

    private fun requestContactsPermission() {
        permissionLauncher.launchPermission(Manifest.permission.READ_CONTACTS)
    }

    private fun toggleFilterVisibility(view: View) {
        // Selected means the results are showing, which is the state set in onViewCreated. A tap
        // then hides the list and shows the filter form; the next tap reverses this.
        if (view.isSelected) {
            binding.filterToggle.isSelected = false
            binding.filterToggle.setImageResource(ReportDrawables.toggleFilterShown)
            binding.recyclerContainer.hide()
            binding.filterSection.reportFilterLayout.show()
        } else {
            binding.filterToggle.isSelected = true
            binding.filterToggle.setImageResource(ReportDrawables.toggleResultsShown)
            binding.recyclerContainer.show()
            binding.filterSection.reportFilterLayout.hide()
        }
    }

    private fun onDetailizationClick(daysMax: Int, view: View) {
        val selectedFilters = binding.filterSection.reportFilterLayout.getFilters()
        // As in onViewCreated, a period spans daysBetween + 1 days, so the dialog appears once
        // that count exceeds daysMax. With daysMax 30, a 30-day span gives 29 > 29 and navigates,
        // while a 31-day span shows the dialog.
        if (DateUtils.daysBetween(
                selectedFilters.startDate,
                selectedFilters.endDate
            ) > daysMax - 1
        ) {
            val message =
                clientConfig.getSecureValue("DETALIZATION_PERIOD_DAY_MESSAGE").replace("{0}", daysMax.toString())
            val confirmDialog = ConfirmDialogFragment.newInstance(message, false)
            // The view passed to these listeners is the dialog's button, which hides the outer
            // view parameter.
            confirmDialog.setPositiveListener(View.OnClickListener { view ->
                onDetailizationConfirm(
                    confirmDialog,
                    view
                )
            })
            confirmDialog.setNegativeListener(View.OnClickListener { view ->
                onDetailizationDismiss(
                    confirmDialog,
                    view
                )
            })
            confirmDialog.show(parentFragmentManager, null)
        } else {
            val destination = findNavController().currentDestination
            // Navigation runs only while this fragment is the current destination, so a repeated
            // tap after leaving the screen does not navigate again from another destination.
            if (destination != null && destination.id == ReportViewIds.reportResult) {
                findNavController().navigate(
                    ReportViewIds.openDetalization,
                    bundleOf(
                        "DATA" to binding.filterSection.reportFilterLayout.copyFilters(),
                        "DATA2" to arguments?.getString("DATA2")
                    )
                )
            }
        }
    }

    private fun onDetailizationConfirm(dialog: ConfirmDialogFragment, view: View) {
        dialog.dismiss()
        // Confirming does not open the detailization screen: it opens a fresh report for the
        // filters now in the form.
        findNavController().navigate(
            ReportViewIds.openReport,
            bundleOf(
                "DATA" to binding.filterSection.reportFilterLayout.getFilters()
            )
        )
    }

    private fun onDetailizationDismiss(dialog: ConfirmDialogFragment, view: View) {
        dialog.dismiss()
    }

    private fun openReportFromFilters(view: View) {
        findNavController().navigate(
            ReportViewIds.openReport, bundleOf(
                "DATA" to binding.filterSection.reportFilterLayout.copyFilters()
            )
        )
    }

    /**
     * Binds to requireView(), so it is only valid between view creation and view destruction.
     */
    private val binding: FragmentReportResultBinding by viewBinding { fragment: Fragment ->
        FragmentReportResultBinding.bind(fragment.requireView())
    }

    override fun getViewModel(): BaseViewModel? {
        return viewModel
    }

    override fun onStart() {
        super.onStart()
        val hostActivity = activity
        if (hostActivity != null) {
            // The activity title comes from the "DATA2" argument and is set again on every start.
            hostActivity.title = arguments?.getString("DATA2")
        }
        // The month and two-month period choices are hidden each time the fragment starts.
        binding.filterSection.datePeriod.month.visibility = View.GONE
        binding.filterSection.datePeriod.twoMonth.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The detailization limit is read once here and captured by the detailization button's
        // listener.
        val value = clientConfig.findConfiguration("DETALIZATION_PERIOD_DAY")?.value
        val detailizationPeriod = ParseUtils.parseInt(value)
        // Without arguments, the list, observer and permission request are never set up, but the
        // buttons below are still wired.
        if (arguments != null) {
            // The +1 counts both ends, so a period from the 1st to the 7th shows 7 days, and the
            // number also picks the plural form.
            val days = DateUtils.daysBetween(filters.startDate, filters.endDate) + 1
            binding.periodText.text = resources.getQuantityString(ReportStyles.periodDays, days, days)

            val adapter: DefaultModelAdapter<BaseTreenodeItem<*>> = DefaultModelAdapter()
            val fa = FastAdapter.with(adapter)
            binding.recyclerView.adapter = fa

            // Tapping a call row switches it between the short and the detailed view
            fa.addEventHook(object : ItemClickHook<BaseTreenodeItem<*>>() {
                // Only call and report rows get the click listener; other view holders return
                // null and stay unclickable.
                override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                    if (viewHolder is BaseTreenodeViewHolder) {
                        val holderBinding = viewHolder.binding
                        if (holderBinding is ItemCallBinding) {
                            return holderBinding.root
                        } else if (holderBinding is ReportRowBinding) {
                            return holderBinding.root
                        }
                    }
                    return null
                }

                override fun onClick(
                    v: View,
                    position: Int,
                    fastAdapter: FastAdapter<BaseTreenodeItem<*>>,
                    item: BaseTreenodeItem<*>
                ) {
                    // A tap builds the other kind of item for the same call and divider flag and
                    // puts it in place of the tapped item at the same position.
                    if (item is CallItem) {
                        adapter.set(position, ReportResultItem(item.call, item.showDivider))
                    } else if (item is ReportResultItem) {
                        adapter.set(position, CallItem(item.call, item.isNotLast))
                    }
                }
            })
            // Every non-call row (spacer, date, detailed row) always passes; a call row stays only
            // if the report filter does not match it.
            adapter.itemFilter.filterPredicate = { item: BaseTreenodeItem<*>, constraint: CharSequence? ->
                if (item is CallItem) {
                    val call = item.call
                    !filters.matches(call)
                } else true
            }
            // The observer is registered before the permission request that starts the load, so
            // the first result reaches handleReportState.
            viewModel.balanceResult.observe(
                viewLifecycleOwner,
                Observer { state: EventResult<*>? ->
                    handleReportState(
                        adapter,
                        view,
                        state
                    )
                })
            requestContactsPermission()
            binding.filterSection.reportFilterLayout.setFilters(filters)
        }

        // The list starts visible, matching the selected state that toggleFilterVisibility checks.
        binding.filterToggle.isSelected = true
        binding.filterToggle.setOnClickListener { view -> toggleFilterVisibility(view) }
        binding.filterSection.detailizationButton.setOnClickListener { view ->
            onDetailizationClick(
                detailizationPeriod,
                view
            )
        }
        binding.filterSection.openReportButton.setOnClickListener { view -> openReportFromFilters(view) }
    }


    override fun onPositive() {
        // The empty message is hidden so that the progress indicator does not overlap a message
        // from an earlier result.
        binding.emptyMessage.hide()
        binding.progress.fadeIn()
    }

    override fun onNegative() {
        binding.progress.fadeOut()
    }
}
