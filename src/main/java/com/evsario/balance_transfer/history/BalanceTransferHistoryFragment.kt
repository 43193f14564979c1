/*
 * Shows the user's balance transfers in a refreshable list, filters them by the day chosen in a
 * period picker, and lets the user cancel a pending transfer after confirming it in a dialog.
 * onViewCreated sets up the adapter, picker, refresh and click handling, then registers observers
 * on the view model's historyResult and cancelResult before requesting the first load. History
 * results are diffed into the list, while cancel results either show the returned error text or
 * update the matching row in place. Failed results from either stream are shown as a toast through
 * showError.
 */
package com.evsario.balance_transfer.history

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.transfer.Transfer
import app.transfer.TransferHistoryResponse
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.ui.adapter.DefaultModelAdapter
import com.mikepenz.fastadapter.diff.DiffCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.extensions.getErrorMessage
import app.ui.extensions.showToastMessage
import app.ui.items.TransferItem
import com.mikepenz.fastadapter.FastAdapter
import com.evsario.balance_transfer.BalanceTransferViewModel
import com.evsario.balance_transfer.R
import com.evsario.balance_transfer.databinding.FragmentBalanceTransferReportBinding
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.ussdmenu.Error
import com.evsario.pick_period.PickPeriodLayout
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import java.util.Calendar
import evsario.com.odp_utils.DateUtils
import evsario.com.odp_utils.ParseUtils

class BalanceTransferHistoryFragment : HiltBalanceTransferHistoryFragment(R.layout.fragment_balance_transfer_report) {
    private val binding by viewBinding { fragment: Fragment ->
        FragmentBalanceTransferReportBinding.bind(fragment.requireView())
    }

    private val viewModel: BalanceTransferViewModel by viewModels()

    /**
     * Hides the period and twoWeeks options every time the fragment starts, in addition to the
     * hiding done in onViewCreated.
     */
    override fun onStart() {
        super.onStart()
        binding.root.findViewById<PickPeriodLayout>(R.id.pick_period).binding.run {
            period.visibility = View.GONE
            twoWeeks.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pickPeriodLayout = binding.root.findViewById<PickPeriodLayout>(R.id.pick_period)
        pickPeriodLayout.pickDefault = false
        binding.emptyText.setOnClickListener {
            findNavController().navigateUp()
        }

        val itemAdapter = DefaultModelAdapter<TransferItem>()
        val fastAdapter = FastAdapter.with(itemAdapter)
        // The constraint is turned into a String with toString(), so a null constraint is passed
        // to matches as the text "null".
        itemAdapter.itemFilter.filterPredicate = { item: TransferItem, constraint: CharSequence? ->
            item.matches(constraint.toString())
        }

        pickPeriodLayout.binding.run {
            period.visibility = View.GONE
            twoWeeks.visibility = View.GONE
            // This click runs before onPeriodChangeListener is assigned below, so the selection it
            // makes does not reach the item filter set there.
            today.performClick()
        }
        pickPeriodLayout.onPeriodChangeListener = object : PickPeriodLayout.OnPeriodChangeListener {
            override fun onPeriodChanged(startDate: Calendar, endDate: Calendar) {
                // Only startDate is used, formatted as day/month/year with zero-padded fields, and
                // it becomes the text each item's matches call is checked against; endDate is
                // ignored.
                itemAdapter.filter(DateUtils.formatDate(startDate, "dd/MM/yyyy"))
            }
        }

        binding.recyclerView.adapter = fastAdapter
        binding.refreshView.setOnRefreshListener {
            viewModel.refreshHistory()
        }

        // Returning true consumes the click on pending transfers; any other row returns false and
        // the click is not consumed. The phone text is read from the clicked row's view for the
        // dialog title.
        fastAdapter.onClickListener = { clickedView, _, item, _ ->
            if (item.transfer.isPending) {
                val phone = clickedView?.findViewById<TextView>(R.id.phone)?.text
                val title = getString(
                    R.string.transfer_confirmation, phone.toString(), item.transfer.amount, item.transfer.currency
                )
                ConfirmDialogFragment.show(childFragmentManager, title, true) {
                    viewModel.cancelTransfer(item.transfer.id)
                }
                true
            } else false
        }

        viewModel.historyResult.observe(viewLifecycleOwner) {
            handleTransferHistory(itemAdapter, it)
        }
        viewModel.cancelResult.observe(viewLifecycleOwner) {
            handleUssdResult(itemAdapter, fastAdapter, it)
        }

        // Called after both observers are registered, so the first result reaches
        // handleTransferHistory.
        viewModel.refreshHistory()
    }

    private fun handleTransferHistory(
        itemAdapter: DefaultModelAdapter<TransferItem>, m: EventResult<*>,
    ) {
        when (m) {
            is EventResult.Success<*> -> {
                val items = (m.value as TransferHistoryResponse).transferHistory.map { item ->
                    TransferItem(item)
                }

                // Rows are matched by identifier and count as unchanged when only the status is
                // equal, so changes to other transfer fields do not rebind a row. The callback
                // returns Unit as a non-null payload for changed rows.
                FastAdapterDiffUtil.set(itemAdapter, items, object : DiffCallback<TransferItem> {
                    override fun areItemsTheSame(oldItem: TransferItem, newItem: TransferItem): Boolean =
                        oldItem.identifier == newItem.identifier

                    override fun areContentsTheSame(oldItem: TransferItem, newItem: TransferItem): Boolean =
                        oldItem.transfer.status == newItem.transfer.status

                    override fun getChangePayload(
                        oldItem: TransferItem, oldItemPosition: Int, newItem: TransferItem, newItemPosition: Int
                    ): Any? = Unit
                })
            }
            is EventResult.Failure<*> -> {
                // The event is taken, and a null result shows no toast.
                val throwable = m.event.take() as Throwable?
                if (throwable != null) showError(throwable)
            }
        }
    }

    private fun handleUssdResult(
        itemAdapter: DefaultModelAdapter<TransferItem>,
        fastAdapter: FastAdapter<TransferItem>, m: EventResult<*>,
    ) {
        when (m) {
            is EventResult.Success<*> -> {
                // The success value is expected to be a OnceValue holding a pair of transfer id
                // and Error; a null pair means there is nothing to handle.
                val p = (m.value as OnceValue<*>).take() as Pair<*, *>?
                if (p != null) {
                    val transferId = (p.first as Number).toLong()
                    val error = p.second as Error
                    // An Error that has a code is shown to the user; the other branch treats the
                    // cancel as accepted.
                    if (error.hasCode()) {
                        context?.showToastMessage(error.text)
                    } else {
                        // the item is looked up by the transfer id with "0" appended
                        val position = itemAdapter.getPosition(
                            ParseUtils.parseLong("${transferId}0")
                        )
                        // For example, transfer id 123 gives key 1230; a negative position means
                        // no row has that key, so nothing is updated.
                        if (position >= 0) {
                            // Sets status 4 directly on the stored item and redraws only that row,
                            // without reloading the history.
                            itemAdapter.getAdapterItem(position).transfer.status = 4
                            fastAdapter.notifyAdapterItemChanged(position)
                        }
                        viewModel.trackFailure(p.second as Error)
                    }
                }
            }
            is EventResult.Failure<*> -> {
                val throwable = m.event.take() as Throwable?
                if (throwable != null) showError(throwable)
            }
        }
    }

    private fun showError(throwable: Throwable) {
        // Returns without a toast when the fragment is no longer attached to a context.
        val context = context ?: return
        val message = getString(R.string.error_default)
        // getErrorMessage gets the default error string to use as its fallback message.
        context.showToastMessage(getErrorMessage(throwable, context, message))
    }

    /**
     * Gives the base fragment access to this screen's view model.
     */
    override fun getViewModel(): BaseViewModel = viewModel

    override fun onNegative() {
        // Stops the swipe-refresh spinner.
        binding.refreshView.isRefreshing = false
    }

    override fun onPositive() {
        // Starts the swipe-refresh spinner.
        binding.refreshView.isRefreshing = true
    }
}
