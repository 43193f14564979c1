/*
 * Shows the user's bank cards in a horizontal pager and, below it, the payment history of the card
 * on the current page, all fed by PickCardViewModel. The view model's uiState, cardsLiveData,
 * historyLiveData and errorLiveData are observed and turned into toolbar text, two FastAdapter
 * lists and toasts. Selecting a page requests that card's history, and a card's popup menu
 * triggers error loads whose codeless results reset and reload the cards. AddCard navigation
 * events from the event broker also reload the cards, and onPositiveResult and onNegativeResult
 * swap content and progress views according to a class-name tag.
 */
package com.evsario.cards

import app.ui.adapter.DefaultModelAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.select.getSelectExtension
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.cards.databinding.FragmentBankCardsBinding
import com.evsario.components.BaseViewModel
import com.evsario.components.Result
import com.evsario.components.EventResult
import com.evsario.data.model.AccountData
import com.evsario.data.model.BankCards
import com.evsario.data.ussdmenu.Error
import com.evsario.pick_card_domain.PickCardViewModel
import com.evsario.pick_card_presentation.BankCardItem
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.ui.extensions.dpToPx
import app.ui.extensions.getErrorMessage
import app.ui.extensions.hide
import app.ui.extensions.makeInvisible
import app.ui.extensions.show
import app.ui.extensions.showToastMessage
import history.PaymentHistoryItemModel
import app.navigation2.IntentFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import com.mikepenz.fastadapter.listeners.ClickEventHook
import evsario.com.odp_utils.ViewVisibilityUtils
import tracking.CardsEvent
import by.kirich1409.viewbindingdelegate.viewBinding

@AndroidEntryPoint
internal class BankCardsFragment : HiltBankCardsFragment(R.layout.fragment_bank_cards) {
    /**
     * Resolved from requireView(), so the binding is only usable while the fragment has a view,
     * from onViewCreated until the view is destroyed.
     */
    private val binding by viewBinding { fragment: Fragment -> FragmentBankCardsBinding.bind(fragment.requireView()) }

    @Inject
    internal lateinit var analytics: AnalyticsTracker2

    @Inject
    internal lateinit var intentBuilder: IntentFactory

    @Inject
    internal lateinit var eventBroker: EventBroker

    private val viewModel by viewModels<PickCardViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The `== true` check treats a missing stored account the same as an unset flag, so the
        // default logo stays.
        if (AccountData.getStored()?.isSegmentFlagSet == true) {
            binding.bankLogo.setImageResource(R.drawable.odp_pick_card_bank_logo_white)
        }
        // Collection runs while the view is at least STARTED and restarts on each return to
        // STARTED; only Success states change the title, and loading or failure states leave it as
        // it is.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collectLatest {
                        when (it) {
                            is Result.Success -> {
                                binding.toolbarTitle.text = it.value
                                activity?.title = it.value
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }

        viewModel.requestUssdCode()

        val cardsAdapter = DefaultModelAdapter<BankCardItem>()
        val cardsFastAdapter = FastAdapter.with(cardsAdapter)
        binding.cardsPager.adapter = cardsFastAdapter
        binding.cardsPager.clipChildren = true
        binding.cardsPager.clipToPadding = true
        // Keeps up to three pages bound on each side of the current one, so neighbouring cards
        // exist for the page transformer to shift.
        binding.cardsPager.offscreenPageLimit = 3

        val cardCorners = resources.getDimensionPixelSize(R.dimen.card_corner_radius)

        // Position is the page's offset from the current page and is capped at 0.5 after scaling.
        // For example, position 1 gives 1.5, capped to 0.5, so translationX = -cardCorners;
        // position -1 gives -1.5, so translationX = +3·cardCorners. Pages to the left are not
        // capped.
        binding.cardsPager.setPageTransformer { page, position ->
            page.translationX = (-(cardCorners * 2) * (position * 1.5).coerceAtMost(0.5)).toFloat()
        }

        binding.bankLogo.setOnClickListener {
            analytics.trackEvent(CardsEvent.AddCardClick)
            val intent = intentBuilder.createTbsCardBuilderIntent()
            startActivity(intent)
        }

        // Clicks are hooked only on the cardCount view inside each card, not on the whole card
        // item.
        cardsFastAdapter.addEventHook(object : ClickEventHook<BankCardItem>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? =
                viewHolder.itemView.findViewById<View>(R.id.cardCount)

            override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<BankCardItem>, item: BankCardItem) {
                val menu = PopupMenu(v.context, v)
                if (item.getBankCard().isMain) {
                    menu.inflate(R.menu.cards_menu)
                } else {
                    menu.inflate(R.menu.card_list_menu)
                }
                menu.setOnMenuItemClickListener {
                    when {
                        // Only the cardEmpty item asks for confirmation before loadErrorById. Any
                        // other menu item calls loadErrorByKey at once, and both receive the
                        // card's cardId.
                        it.itemId == R.id.cardEmpty -> {
                            ConfirmDialogFragment.show(
                                childFragmentManager,
                                getString(R.string.card_number_label),
                                true
                            ) {
                                viewModel.loadErrorById(item.getBankCard().cardId)
                            }
                        }
                        else -> {
                            viewModel.loadErrorByKey(item.getBankCard().cardId)
                        }
                    }
                    // Closing the menu here also runs the dismiss listener below, which restores
                    // the icon; returning true marks the click as handled.
                    menu.dismiss()
                    true
                }
                menu.show()
                (v as ImageView).setImageResource(R.drawable.chip)

                menu.setOnDismissListener {
                    (v as ImageView).setImageResource(R.drawable.bg_cards)
                }
            }
        })

        binding.cardsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getAdapterItem(position) expects the position to be inside the current card
                // list; the chosen card's history is requested on every page change.
                val bankCard = cardsAdapter.getAdapterItem(position).getBankCard()
                viewModel.loadPaymentHistory(bankCard.cardId)
                val select = cardsFastAdapter.getSelectExtension()
                // Posting runs the selection change after this callback returns. Deselecting first
                // keeps at most one card selected.
                binding.cardsPager.post {
                    select.deselect()
                    select.select(position)
                }
            }
        })

        binding.nextButton.setOnClickListener {
            // Clamped to the last index: with three cards on index 2, inc() gives 3, which is
            // coerced back to 2, so nothing moves.
            binding.cardsPager.setCurrentItem(
                binding.cardsPager.currentItem
                    .inc()
                    .coerceAtMost(cardsAdapter.adapterItemCount.dec()),
                true
            )
        }
        binding.previousButton.setOnClickListener {
            // Clamped to 0, so pressing previous on the first card keeps the pager where it is.
            binding.cardsPager.setCurrentItem(
                binding.cardsPager.currentItem
                    .dec()
                    .coerceAtLeast(0),
                true
            )
        }

        val historyAdapter = DefaultModelAdapter<PaymentHistoryItemModel>()
        val historyFastAdapter = FastAdapter.with(historyAdapter)
        binding.recycler.adapter = historyFastAdapter

        // Opens the cardRoot destination with the tapped history item's data under the "DATA" key;
        // returning true consumes the click.
        historyFastAdapter.onClickListener = { _, _, item, _ ->
            findNavController().navigate(
                R.id.cardRoot,
                bundleOf("DATA" to item.data)
            )
            true
        }

        viewModel.cardsLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is EventResult.Success -> {
                    // An empty card result hides the pager and its buttons and shows the hint with
                    // the result's error text, which may be null.
                    if (result.value.isEmpty()) {
                        cardsAdapter.clear()
                        historyAdapter.clear()
                        ViewVisibilityUtils.hideViews(binding.nextButton, binding.previousButton, binding.cardsPager)
                        binding.cardsHint.show()
                        binding.cardsHint.text = result.value.error?.text
                    } else {
                        ViewVisibilityUtils.showViews(binding.nextButton, binding.previousButton, binding.cardsPager)
                        binding.cardsHint.makeInvisible()
                        // The list is replaced, the first card is selected, and the scroll to page
                        // 0 is posted so it runs after the adapter update.
                        cardsAdapter.set(result.value.map { BankCardItem(it) })
                        cardsFastAdapter.getSelectExtension().deselect()
                        cardsFastAdapter.getSelectExtension().select(0)
                        binding.cardsPager.post {
                            binding.cardsPager.setCurrentItem(0, true)
                        }
                    }
                }

                is EventResult.Failure -> {
                    // Nothing is shown when take() returns null.
                    result.event.take()?.let { showThrowable(it) }
                }

                else -> {
                    // Also reached when the value is null, as set in onDestroyView and in the
                    // error observer, so a reset clears both lists and hides the card controls.
                    cardsAdapter.clear()
                    historyAdapter.clear()
                    ViewVisibilityUtils.hideViews(binding.nextButton, binding.previousButton, binding.cardsPager)
                }
            }
        }

        // There is no else branch, so states other than Success and Failure leave the history list
        // untouched.
        viewModel.historyLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is EventResult.Success -> {
                    // On an error the list is cleared as well, so history from a previously
                    // selected card does not stay visible.
                    if (result.value.hasError()) {
                        context?.showToastMessage(result.value.error.text)
                        historyAdapter.clear()
                    } else {
                        val items = result.value.map { PaymentHistoryItemModel(it) }
                        // An empty history clears the list.
                        if (items.isNotEmpty()) {
                            historyAdapter.set(items)
                        } else {
                            historyAdapter.clear()
                        }
                    }
                }

                is EventResult.Failure -> {
                    result.event.take()?.let { showThrowable(it) }
                }
            }
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is EventResult.Success -> {
                    val error = result.value.take()
                    if (error != null) {
                        context?.showToastMessage(error.text)
                        // An error without a code resets the cards to null, which the cards
                        // observer treats as a cleared state, and then reloads them.
                        if (!error.hasCode()) {
                            viewModel.cardsLiveData.value = null
                            viewModel.loadBankCards()
                        }
                    }
                }

                is EventResult.Failure -> {
                    result.event.take()?.let { showThrowable(it) }
                }
            }
        }

        // Loading is skipped if cardsLiveData still holds a value; onDestroyView resets it to
        // null, so a recreated view loads again.
        if (viewModel.cardsLiveData.value == null) {
            viewModel.loadBankCards()
        }

        // Accounts with the segment flag get a primary-coloured balance and the divider
        // background; all others get 3dp margins on two containers and the accent background.
        AccountData.getStored()?.let {
            val bgColor = if (it.isSegmentFlagSet) {
                binding.cardBalanceTu.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                R.color.colorDivider
            } else {
                (binding.cardsContainer.layoutParams as ViewGroup.MarginLayoutParams).applyMargins()
                ((binding.linearLayout2.layoutParams as ViewGroup.MarginLayoutParams)).applyMargins()
                R.color.colorAccent2
            }

            binding.cardsView.setCardBackgroundColor(ContextCompat.getColor(requireContext(), bgColor))
        }

        val broker = eventBroker
        // The coroutine is launched in the view's lifecycle scope, so collection still stops when
        // the view is destroyed. Every AddCard event reloads the cards through handleError.
        viewLifecycleOwner.lifecycleScope.launch {
            // Bound to the fragment's own lifecycle, not the view's
            this@BankCardsFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    broker.eventFlow.filterIsInstance<NavigationEvent.AddCard>().collectLatest {
                        handleError(it.error)
                    }
                }
            }
        }
    }

    /**
     * Sets only the top, start and end margins, in place; the bottom margin keeps its value. It
     * runs in onViewCreated, before the views are laid out, and requests no relayout itself.
     */
    private fun ViewGroup.MarginLayoutParams.applyMargins() {
        topMargin = 3.dpToPx
        marginEnd = 3.dpToPx
        marginStart = 3.dpToPx
    }

    private fun showThrowable(throwable: Throwable) {
        // Returns without showing anything once the fragment has no context.
        val context: Context = context ?: return
        val errorMessage = getErrorMessage(throwable, context)
        context.showToastMessage(errorMessage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Makes the null check in onViewCreated trigger a fresh loadBankCards for the next view.
        viewModel.cardsLiveData.value = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onNegativeResult(tag: String) {
        // Posted to the progress view's queue, so the change runs on the main thread after pending
        // view work. The BankCards tag restores the card area and hides the main progress, the
        // Error tag dismisses loading, and any other tag shows the history list again.
        binding.progress.post {
            when (tag) {
                BankCards::class.java.name -> {
                    ViewVisibilityUtils.showViews(binding.dotsIndicator, binding.cardsPager, binding.linearLayout)
                    binding.progress.hide()
                }
                Error::class.java.name ->
                    dismissLoading()
                else -> {
                    binding.recycler.show()
                    binding.historyProgress.hide()
                }
            }
        }
    }

    override fun onPositiveResult(tag: String) {
        // Mirror of onNegativeResult: the BankCards tag hides the card area behind the main
        // progress, the Error tag shows loading, and any other tag hides the history list behind
        // its own progress.
        binding.progress.post {
            when (tag) {
                BankCards::class.java.name -> {
                    ViewVisibilityUtils.hideViews(binding.dotsIndicator, binding.cardsPager, binding.linearLayout)
                    binding.progress.show()
                }
                Error::class.java.name ->
                    showLoading()
                else -> {
                    binding.recycler.hide()
                    binding.historyProgress.show()
                }
            }
        }
    }

    /**
     * Cards are always reloaded; the ErrorShown event is tracked only when the error has no code.
     */
    private fun handleError(error: Error) {
        viewModel.loadBankCards()
        if (!error.hasCode()) {
            analytics.trackEvent(CardsEvent.ErrorShown)
        }
    }

    /**
     * Hands the injected PickCardViewModel to the base class as its BaseViewModel.
     */
    override fun getViewModel(): BaseViewModel = viewModel
}
