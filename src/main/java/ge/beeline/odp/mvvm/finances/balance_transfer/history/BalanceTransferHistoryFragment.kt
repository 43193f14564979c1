/*
 * Shows the balance-transfer history as a swipe-to-refresh list, narrowed by the period chosen in
 * a PickPeriodLayout, and lets the user act on expandable entries through a confirmation dialog.
 * Calling viewModel.reload() leads to results on historyLiveData; successful results are wrapped
 * as TransferItem rows and diffed into the item adapter. Confirming the dialog calls
 * viewModel.select, and its outcome arrives on transferLiveData, where a failure marks the
 * matching row. Failures on either stream are shown once through ErrorUtils. The showLoading and
 * hideLoading overrides drive the refresh spinner.
 */
package ge.beeline.odp.mvvm.finances.balance_transfer.history

import adapters.ItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.mikepenz.fastadapter.FastAdapter
import com.evsario.components.BaseFragment
import com.evsario.components.BaseViewModel
import com.evsario.components.Event
import com.evsario.components.Result
import com.evsario.data.ussdmenu.Error
import com.evsario.pick_period.PickPeriodLayout
import databinding.FragmentBalanceTransferHistoryBinding
import dialogs.DialogHelper
import diff.DiffCallback
import diff.DiffUtils
import errors.ErrorUtils
import ge.beeline.odp.App
import ge.beeline.odp.mvvm.finances.balance_transfer.BalanceTransferHistoryFactory
import ge.beeline.odp.mvvm.finances.balance_transfer.BalanceTransferViewModel
import items.TransferItem
import models.TransferHistory
import evsario.com.odp_utils.DateUtils
import evsario.com.odp_utils.StringUtils
import resources.R
import ui.ToastUtils
import java.util.Calendar
import javax.inject.Inject

class BalanceTransferHistoryFragment: BaseFragment() {
    /**
     * Filled by the injection in init, so it is set before the lazy viewModels delegate first
     * reads it.
     */
    @Inject lateinit var factory: BalanceTransferHistoryFactory
    private val viewModel by viewModels<BalanceTransferViewModel> { factory }
    private lateinit var binding: FragmentBalanceTransferHistoryBinding

    init {
        // Runs at construction time, before any lifecycle callback, so both the factory and
        // viewModel are usable from onCreateView onward.
        App.instance.component().factory().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned here and read by onResume, onViewCreated and the loading overrides,
        // so they rely on onCreateView having run first.
        binding = FragmentBalanceTransferHistoryBinding.inflate(inflater, container, false)
        val root: View = binding.root
        root.findViewById<PickPeriodLayout>(R.id.pickPeriod)?.setPickDefault(false)
        return root
    }

    override fun onResume() {
        super.onResume()
        // Hides the period and twoWeeks options on every resume, in addition to hiding them once
        // in onViewCreated.
        binding.root.findViewById<PickPeriodLayout>(R.id.pickPeriod).let {
            it.binding.period.visibility = View.GONE
            it.binding.twoWeeks.visibility = View.GONE
        }
    }

    override fun getPresenter(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener(this::onBackClicked)

        val itemAdapter = ItemAdapter<TransferItem>()
        val fastAdapter = FastAdapter.with(itemAdapter)
        // The predicate is the negation of item.matches for the current filter text, which is set
        // by the period listener below.
        itemAdapter.itemFilter.filterPredicate = this::isFilteredOut
        binding.root.findViewById<PickPeriodLayout>(R.id.pickPeriod).apply {
            this.binding.period.visibility = View.GONE
            this.binding.twoWeeks.visibility = View.GONE
            // The change listener is registered only after this click, so this first selection
            // does not reach the adapter filter through it.
            this.binding.today.performClick()
            setOnPeriodChangeListener(object : PickPeriodLayout.OnPeriodChangeListener {
                override fun onPeriodChanged(startDate: Calendar, endDate: Calendar) {
                    // Only the start date is used as the filter text, in day/month/year form with
                    // two-digit day and month; endDate is ignored.
                    itemAdapter.setFilter(DateUtils.format(startDate, "dd/MM/yyyy"))
                }
            })
        }
        binding.recycler.adapter = fastAdapter
        binding.swipeRefresh.setOnRefreshListener { this.reloadHistory() }
        // Returning true consumes the click only for expandable items; other rows return false.
        fastAdapter.onClickListener = { clickedView, _, item, _ ->
            if (item.model.isExpandable) {
                val title = clickedView?.findViewById<TextView>(R.id.title)?.text
                // The dialog text combines the clicked row's title with the model's amount and
                // date; confirming calls select with the model id, and the result comes back
                // through transferLiveData.
                DialogHelper.show(childFragmentManager, getString(R.string.transfer_details, title.toString(), item.model.amount, item.model.date), true) { viewModel.select(item.model.id) }
                true
            }
            else false
        }
        viewModel.historyLiveData().observe(viewLifecycleOwner) {
            handleHistoryResult(itemAdapter, it)
        }
        viewModel.transferLiveData().observe(viewLifecycleOwner) {
            handleTransferResult(itemAdapter, fastAdapter, it)
        }
        // First load; a swipe refresh calls the same reload through reloadHistory.
        viewModel.reload()
    }

    override fun showLoading() {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        binding.swipeRefresh.isRefreshing = false
    }

    private fun isFilteredOut(item: TransferItem, sequence: CharSequence?) = !item.matches(sequence.toString())

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun reloadHistory() {
        viewModel.reload()
    }

    private fun handleHistoryResult(itemAdapter: ItemAdapter<TransferItem>, event: Result<*>) {
        when (event) {
            is Result.Success<*> -> {
                // Expects the success value to be a TransferHistory; DiffUtils uses
                // TransferDiffCallback to update only the rows that differ.
                val items = (event.value as TransferHistory).transferHistory.map { item -> TransferItem(item) }
                DiffUtils.setItems(itemAdapter, items, TransferDiffCallback())
            }
            is Result.Failure -> {
                // getContentIfNotHandled yields the error only once, so an error already consumed
                // is not shown again when the observer receives the result a second time.
                val cause = event.error.getContentIfNotHandled()
                if (cause != null) {
                    context?.let {
                        ErrorUtils.show(it, cause, getString(R.string.error_generic))
                    }
                }
            }
        }
    }

    private fun handleTransferResult(itemAdapter: ItemAdapter<TransferItem>, fastAdapter: FastAdapter<TransferItem>, event: Result<*>) {
        when (event) {
            is Result.Success<*> -> {
                // The success value is expected to be a one-shot Event holding the operation id
                // and an Error; once consumed it yields null and nothing happens.
                val transfer = (event.value as Event<*>).getContentIfNotHandled() as Pair<Long, Error>?
                if (transfer != null) {
                    val (operationId, error) = transfer
                    when {
                        // An Error flagged as success is only shown as a toast, and the list is
                        // left unchanged.
                        error.isSuccess -> context?.let { ToastUtils.showToast(it, error.text) }
                        else -> {
                            // list items are identified by the operation id followed by "0"
                            val pos = itemAdapter.getAdapterPosition(StringUtils.format("${operationId}0"))
                            // A negative position means no row has that id, so only the error is
                            // shown.
                            if (pos >= 0) {
                                // Marks the failed row with state 4 and redraws just that
                                // position.
                                itemAdapter.getAdapterItem(pos).model.state = 4
                                fastAdapter.notifyAdapterItemChanged(pos)
                            }
                            viewModel.showError(error)
                        }
                    }
                }
            }
            is Result.Failure -> {
                val cause = event.error.getContentIfNotHandled()
                if (cause != null) {
                    context?.let {
                        ErrorUtils.show(it, cause, getString(R.string.error_generic))
                    }
                }
            }
        }
    }

    /**
     * Rows are the same when their id() values match, and they count as changed only when
     * model.state differs.
     */
    private class TransferDiffCallback : DiffCallback<TransferItem> {
        override fun areItemsTheSame(oldItem: TransferItem, newItem: TransferItem): Boolean {
            return oldItem.id() == newItem.id()
        }

        override fun areContentsTheSame(oldItem: TransferItem, newItem: TransferItem): Boolean {
            // Other model fields are not compared, so a change that keeps the same state does not
            // redraw the row.
            return oldItem.model.state == newItem.model.state
        }

        override fun getChangePayload(oldItem: TransferItem, oldPos: Int, newItem: TransferItem, newPos: Int): Any {
            return Unit
        }
    }
}
