/*
 * Shows a report of calls for the period and filter handed over in the arguments, and lets the
 * user edit that filter and run a new report. Once the view is created, the fragment sets up the
 * list, observes the view model's report state and asks for the contacts permission. Either answer
 * to that request calls loadReport, which starts the fetch. A successful result is filtered and
 * flattened into header, date and call rows. Tapping a call row swaps it with its detailed form in
 * place.
 */
package ge.beeline.odp.mvvm.finances.report.result

import databinding.FragmentReportResultBinding

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.evsario.components.BaseFragment
import com.evsario.components.ScreenState
import com.evsario.data.db.dao.ClientConfigDao
import com.evsario.data.model.BalanceReport
import com.evsario.data.model.Call

import dialogs.MessageDialog
import errors.toErrorMessage
import extensions.gone
import extensions.invisible
import extensions.show
import extensions.visible

import ge.beeline.odp.App
import ge.beeline.odp.mvvm.finances.report.ReportFilterLayout.ReportFilter
import ge.beeline.odp.mvvm.finances.report.ReportResultViewModel
import ge.beeline.odp.mvvm.finances.report.ReportViewModelFactory

import javax.inject.Inject

import evsario.com.odp_utils.getDaysBetween
import evsario.com.odp_utils.toSafeInt

import permissions.PermissionCallback
import permissions.launchPermission
import permissions.requestPermissionLauncher

import res.R

/**
 * The view model factory is read lazily, so it must be injected before viewModel is first used;
 * the init block takes care of that.
 */
internal class ReportResultFragment : BaseFragment() {
    @Inject
    lateinit var factory: ReportViewModelFactory
    @Inject
    lateinit var clientConfig: ClientConfigDao

    private lateinit var binding: FragmentReportResultBinding
    private val viewModel: ReportResultViewModel by viewModels { factory }
    /**
     * Requires a ReportFilter under "DATA". The cast fails if it is missing, but only on first
     * access, and that access happens inside the arguments?.let block or in loadReport.
     */
    private val filters: ReportFilter by lazy { arguments?.getSerializable("DATA") as ReportFilter }
    override fun getBaseViewModel() = viewModel

    init {
        // Runs when the fragment is constructed, so factory and clientConfig are set before any
        // lifecycle callback reads them.
        App.instance().component().reportSubcomponent().inject(this)
    }

    /**
     * Both outcomes load the report. The contacts permission only changes which callback runs, not
     * whether data is fetched.
     */
    private val permissionLauncher = requestPermissionLauncher(
            doOnGranted = PermissionCallback { reloadReport() },
            doOnDenied = { loadReport() }
    )

    private fun loadReport(){
        // Both ends of the filter's period are formatted with BalanceReport.DATE_PERIOD_FORMAT
        // before they are passed on as strings.
        viewModel.requestReport(BalanceReport.DATE_PERIOD_FORMAT.format(filters.startDate.time), BalanceReport.DATE_PERIOD_FORMAT.format(filters.endDate.time))
    }


    private fun requestContactsPermission() {
        permissionLauncher.launchPermission(Manifest.permission.READ_CONTACTS)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentReportResultBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // The title comes from "DATA2", the same key that is passed on when navigating to the
        // criteria screen.
        activity?.title = arguments?.getString("DATA2")
        // This runs on every resume, so the month and two-month choices stay hidden each time the
        // fragment comes back.
        binding.filterPanel.periodSelector.month.visibility = View.GONE
        binding.filterPanel.periodSelector.twoMonth.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This value is the period limit checked by the show button.
        val maxPeriodDays = clientConfig.getConfiguration("DETALIZATION_PERIOD_DAY")?.value.toSafeInt()
        // With no arguments, the whole setup is skipped: no list, no observer and no report
        // request. Only the buttons below get wired.
        arguments?.let {
            // Adding one makes the span inclusive. For example, a getDaysBetween result of 6 shows
            // as 7 days.
            val dayCount = filters.startDate.getDaysBetween(filters.endDate)+1
            binding.periodText.text = resources.getQuantityString(R.plurals.finances_report_day_count, dayCount, dayCount)

            val aggregateAdapter = ItemAdapter<GenericItem>()

            FastAdapter.with(aggregateAdapter).apply {
                binding.recyclerView.adapter = this

                this.addEventHook(object : ClickEventHook<CallItem>() {
                    override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? {
                        if (viewHolder is CallItem.ViewHolder) {
                            return listOf(viewHolder.itemView)
                        }
                        return null
                    }

                    override fun onClick(
                            v: View,
                            position: Int,
                            fastAdapter: FastAdapter<CallItem>,
                            call: CallItem
                    ) {

                        // Replaces the tapped compact call row, at the same position, with a
                        // detailed row for the same call.
                        aggregateAdapter[position] = CallDetailItem(call.call)
                    }
                })

                this.addEventHook(object : ClickEventHook<CallDetailItem>() {
                    override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? {
                        if (viewHolder is CallDetailItem.ViewHolder) {
                            // The expand icon is bound as well as the whole row, so a tap on
                            // either one collapses the row.
                            return listOf(viewHolder.itemView, viewHolder.binding.expandIcon)
                        }
                        return null
                    }

                    override fun onClick(
                            v: View,
                            position: Int,
                            fastAdapter: FastAdapter<CallDetailItem>,
                            call: CallDetailItem
                    ) {
                        aggregateAdapter[position] = CallItem(call.call)
                    }
                })

                // Call rows whose call matches the filter return false. Header and date rows
                // always return true. The constraint string is ignored.
                aggregateAdapter.itemFilter.filterPredicate = predicate@{ item, _ ->

                    if(item is CallItem) {
                        val call = item.call
                        return@predicate !filters.matches(call)
                    }

                    return@predicate true
                }
            }


            viewModel.reportState.observe(viewLifecycleOwner, Observer {
                when(it){
                    is ScreenState.Success -> {
                        val rep: BalanceReport = it.data as BalanceReport
                        // A Success state can still carry an error in the report itself. In that
                        // case its text is shown and no list is built.
                        if (rep.hasError()) {
                            showError(rep.error.text)
                        } else {
                            viewModel.onReportReceived()

                            // Calls that match the filter are removed in place from each
                            // aggregate's own list. Aggregates left with no calls are then
                            // dropped.
                            val aggregate = rep.details.callAggregates.map {
                                val remove =  mutableListOf<Call>()
                                it.calls.forEach { c->
                                    if (filters.matches(c))
                                        remove.add(c)
                                }
                                it.calls.removeAll(remove)
                                return@map it
                            }.filter{it.calls.isNotEmpty()}

                            if(aggregate.isEmpty())
                                binding.emptyMessage.show()
                            else {

                                val items = aggregate.associateWith {
                                    it.calls
                                }.flatMap {
                                    // Each aggregate becomes a date row followed by its call rows.
                                    // For example, aggregates holding 2 and 1 calls give Header,
                                    // Date, Call, Call, Date, Call.
                                    listOf(DateItem(it.key.dateText)) + it.value.map { c -> CallItem(c) }
                                }
                                aggregateAdapter.set(listOf(HeaderItem()) + items)
                                // Runs filterPredicate over the rows just set.
                                aggregateAdapter.filter(filters.toString())
                            }
                        }
                    }
                    is ScreenState.Error -> {
                        // The error is shown only if its event has not been handled yet, so
                        // observing the same state again does not show it twice.
                        it.event.getContentIfNotHandled()?.also { thr ->
                            showError(thr.toErrorMessage(view.context))
                        }
                    }
                }
            })

            // This request starts the first report load, through permissionLauncher's callbacks.
            requestContactsPermission()

            binding.filterPanel.reportFilterLayout.applyFilter(filters)

        }

        // Selected means the list is shown and the filter panel is hidden. That is the starting
        // state.
        binding.expandButton.isSelected = true
        binding.expandButton.setOnClickListener {
            if(it.isSelected) {
                binding.expandButton.isSelected = false
                binding.expandButton.setImageResource(R.drawable.ic_expand_more_24dp)
                binding.recyclerContainer.gone()
                binding.filterPanel.reportFilterLayout.show()
            } else {
                binding.expandButton.isSelected = true
                binding.expandButton.setImageResource(R.drawable.ic_expand_less_24dp)
                binding.recyclerContainer.show()
                binding.filterPanel.reportFilterLayout.gone()
            }
        }

        binding.filterPanel.showButton.setOnClickListener {

            val filter = binding.filterPanel.reportFilterLayout.getFilters()
            // The selected period is longer than allowed: offer to change the filter
            if(filter.startDate.getDaysBetween(filter.endDate) > maxPeriodDays -1) {
                // The configured message has "{0}" replaced by the limit.
                val dialog = MessageDialog.newInstance(clientConfig.getString("DETALIZATION_PERIOD_DAY_MESSAGE").replace("{0}", "$maxPeriodDays"),false)
                dialog.setOnConfirmClickListener {
                    dialog.dismiss()
                    // Confirming sends the filter as read by getFilters to the filter screen,
                    // where it can be changed.
                    findNavController().navigate(R.id.action_goto_filter, bundleOf("DATA" to binding.filterPanel.reportFilterLayout.getFilters()))
                }
                dialog.setOnCancelClickListener {
                    dialog.dismiss()
                }
                dialog.show(childFragmentManager, null)
            } else {
                // Navigation happens only while the current destination is script_model. Otherwise
                // the tap does nothing.
                if (findNavController().currentDestination?.id == R.id.script_model)
                    findNavController().navigate(R.id.action_goto_report_criteria, bundleOf("DATA" to binding.filterPanel.reportFilterLayout.currentFilter(), "DATA2" to arguments?.getString("DATA2")))
            }
        }

        binding.filterPanel.filterButton.setOnClickListener {
            // Unlike the dialog path, this passes currentFilter() rather than getFilters().
            findNavController().navigate(R.id.action_goto_filter, bundleOf("DATA" to binding.filterPanel.reportFilterLayout.currentFilter()))
        }
    }

    private fun reloadReport() {
        loadReport()
    }

    override fun showProgress() {
        binding.progress.visible()
    }

    /**
     * Shows the error icon and message in the result area. Progress and list visibility are left
     * unchanged.
     */
    private fun showError(msg: String) {
        binding.resultContainer.visible()
        binding.resultIcon.setImageResource(R.drawable.ic_error_24dp)
        binding.resultMessage.text = msg
    }

    override fun showEmpty() {
        binding.emptyMessage.show()
        // The empty message and the progress indicator are updated together, so the spinner does
        // not stay over the empty message.
        binding.progress.gone()
    }
}
