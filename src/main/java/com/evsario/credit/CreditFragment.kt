/*
 * Shows a credit card screen for one tree node. When the view is created, the fragment sets the
 * activation button from the stored account, subscribes to the view model's LiveData and asks it
 * to reload the balance for the node id taken from the navigation arguments. Each CreditItem the
 * view model publishes rebuilds the card and then picks one button state: hidden when the card
 * service is already active, disabled with the limit shown when the balance suffices, wired to an
 * HTTP API operation, or wired to a SOC info request. A confirmed press calls the view model,
 * whose transaction result appears in a detail dialog or an error alert.
 */
package com.evsario.credit

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import cards.CardListLayoutBuilder
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.EventResult
import com.evsario.credit.databinding.FragmentCreditBinding
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.Service
import com.evsario.data.model.Transaction
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import com.evsario.ui_kit.dialog.TransactionDetailDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import events.CreditEvent
import app.ui.extensions.disable
import app.ui.extensions.getErrorMessage
import app.ui.extensions.show
import java.util.Locale
import javax.inject.Inject
import app.prefs.Preferences

@AndroidEntryPoint
class CreditFragment(
) : HiltFragmentBase(R.layout.fragment_credit) {

    private val args: CreditFragmentArgs by navArgs()
    /**
     * Cached on first access; the id comes from a required argument, so a missing one throws when
     * first read.
     */
    val treenodeId: Long by lazy { args.treenodeId }
    private val binding by viewBinding(FragmentCreditBinding::bind)
    private val viewModel: CreditViewModel by viewModels()
    @Inject lateinit var cardListLayoutBuilder: CardListLayoutBuilder
    @Inject lateinit var analytics: AnalyticsTracker2
    @Inject lateinit var prefs: Preferences
    /**
     * Recreated for each view in onViewCreated and handed to the card builder for the card
     * layouts.
     */
    private lateinit var inflater: AsyncLayoutInflater

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflater = AsyncLayoutInflater(view.context)

        // Only main accounts see the button, and other accounts get INVISIBLE rather than GONE, so
        // the button keeps its layout space. The secondary style is used only when the segment
        // flag is explicitly false; true or no stored value gives the primary style.
        if (AccountData.getStored()?.isMain == true) {
            binding.activateServiceBtn.visibility = View.VISIBLE
            binding.activateServiceBtn.setBackgroundResource(
                if (AccountData.getStored()?.isSegmentFlagSet == false) R.drawable.button_secondary else R.drawable.button_primary
            )
        } else {
            binding.activateServiceBtn.visibility = View.INVISIBLE
        }

        // Observers are tied to viewLifecycleOwner, so they are dropped with this view and added
        // again on the next onViewCreated.
        observeViewModel()
        viewModel.refreshBalance(treenodeId)
    }

    /**
     * Checks run in priority order, and each early return leaves the button final for this item:
     * an active card service wins over the balance, the balance wins over the hideButton path, and
     * only otherwise is the SOC list used.
     */
    private fun bindCredit(credit: CreditItem) {
        analytics.trackEvent(CreditEvent.CardOpenEvent(credit.treenodes.title ?: ""))

        binding.textView.text = credit.treenodes.title
        // A recreated view gets the cached item and then the reloaded one; each replaces the card.
        binding.cardContainer.removeAllViews()
        binding.cardContainer.addView(cardListLayoutBuilder.createTaggedTreenodeView(requireContext(), credit.treenodes, inflater, true, credit.treenodes.title ?: ""))

        if (credit.hasCardSoc()) {
            binding.activateServiceBtn.isVisible = false
            return
        }
        // For example, a balance of 150.0 against a limit of 100.0 shows the limit text and
        // disables the button; with no settings the limit is 0.0, so any non-negative balance
        // lands here.
        if (credit.isBalanceEnough) {
            binding.beelineCredit.text = getString(R.string.cancelString, credit.creditLimit.toString())
            binding.beelineCredit.show()
            binding.activateServiceBtn.disable()
            return
        }
        val item = credit.treenodes.item
        if (item != null && item.hideButton) {
            bindServiceButton(credit.treenodes)
            return
        }
        // A null SOC list is passed as an empty string, and setupActivateButton hides the button
        // if no service matches it.
        setupActivateButton(credit.treenodes.cardSocList ?: "") { soc: String ->
            analytics.trackEvent(CreditEvent.CreditGetEvent(viewModel.getCreditLimit().toString()))
            viewModel.requestSocInfo(soc)
        }
    }

    /**
     * Hides the button when the card item has no HTTP API entry; otherwise the button takes that
     * entry's title, and confirming requests the operation with "on".
     */
    private fun bindServiceButton(treenode: Treenodes) {
        val httpApi = treenode.item?.cardItem?.findHttpApiItem()
        if (httpApi != null) {
            binding.activateServiceBtn.text = httpApi.title
            setupActivateButton(httpApi.soc) { soc: String ->
                analytics.trackEvent(CreditEvent.CreditGetEvent(viewModel.getCreditLimit().toString()))
                viewModel.requestOperation(soc, "on")
            }
            return
        }
        binding.activateServiceBtn.isVisible = false
    }

    private fun observeViewModel() {
        viewModel.getTreeNodeResult().observe(viewLifecycleOwner, Observer { item: CreditItem -> bindCredit(item) })
        // Success opens the detail dialog even for transactions with errors; only the analytics
        // separates the outcomes, flushing after a successful one.
        viewModel.getSocResult().observe(viewLifecycleOwner, Observer { r: EventResult<Transaction> ->
            when (r) {
                is EventResult.Success ->
                    r.value.
                        let {
                            if (it.hasError())
                                analytics.trackEvent(CreditEvent.CreditGetErrorEvent)
                            else {
                                analytics.trackEvent(CreditEvent.CreditGetOkEvent)
                                analytics.flush()
                            }
                            TransactionDetailDialogFragment.newInstance(it).show(parentFragmentManager, null)
                        }
                is EventResult.Failure<*> -> {
                    // The alert appears only when take() returns a value; a null result shows
                    // nothing.
                    r.event.take()
                        ?.let {
                            AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                                .setMessage(getErrorMessage(it, requireContext()))
                                .setPositiveButton(R.string.titleString, null)
                                .create()
                                .show()
                        }
                }
            }
        })
    }

    /**
     * Shared by both activation paths: the caller supplies what happens after confirmation, while
     * this method resolves the service, shows its price and puts a confirm dialog in front of the
     * click.
     */
    private fun setupActivateButton(socList: String, onActivate: (String) -> Unit) {
        val service = viewModel.findService(socList)
        if (service == null) {
            binding.activateServiceBtn.isVisible = false
            return
        }
        showPrice(service)
        binding.activateServiceBtn.setOnClickListener { view: View ->
            prefs.isOnboardingShown = false
            val msg = getString(R.string.messageString, binding.textView.text)
            val closeIcon = R.drawable.close
            // After confirmation the matched service's own soc is passed on, not the raw list, and
            // the button is disabled and gets a close icon at its right side.
            ConfirmDialogFragment.show(childFragmentManager, msg, false) {
                onActivate.invoke(service.soc)
                view.disable()
                (view as Button).setCompoundDrawablesWithIntrinsicBounds(0, 0, closeIcon, 0);
            }
        }
    }

    private fun showPrice(service: Service) {
        var price = service.priceText
        val periodicity = service.periodicity

        // For example, price "10" with periodicity "day" becomes "10/day"; a null or empty
        // periodicity leaves the price unchanged. Locale.US keeps the format independent of the
        // device locale.
        if (periodicity?.isNotEmpty() == true) {
            price = String.format(Locale.US, "%s/%s", price, periodicity)
        }

        binding.cost.text = price
        binding.cost.show()
    }
}
