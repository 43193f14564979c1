/*
 * Shows the user's bank cards in a horizontally paged ViewPager2, with a payment history list
 * below, and lets the user add a card, delete one or make one the default. FastAdapter item
 * adapters back both the pager and the history list. The fragment observes three LiveData streams
 * of PickCardViewModel: cards, paymentHistory and operationResult. Paging reports the selected
 * card id to the view model, and the outcomes of delete and set-default arrive on operationResult,
 * where a non-failure resets and reloads the cards. Progress and error visibility is switched by
 * BaseFragment's tag callbacks, and errors published on the EventBroker also reload the cards.
 */
package ge.beeline.odp.mvvm.finances.cards

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.R
import broker.BrokerEvent
import broker.EventBroker
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.select.getSelectExtension
import com.evsario.components.BaseFragment
import com.evsario.components.BaseViewModel
import com.evsario.components.Event
import com.evsario.components.Resource
import com.evsario.data.model.AccountData
import com.evsario.data.model.BankCards
import com.evsario.data.model.MATSPaymentHistory
import com.evsario.data.ussdmenu.Error
import com.evsario.pick_card_domain.PickCardViewModel
import com.evsario.pick_card_domain.PickCardViewModelFactory
import com.evsario.pick_card_presentation.BankCardItem
import databinding.FragmentBankCardsBinding
import dialogs.ConfirmDialog
import errors.ErrorHandler
import events.AnalyticsEvent
import extensions.dpToPx
import extensions.gone
import extensions.invisible
import extensions.show
import extensions.toast
import ge.beeline.odp.App
import history.PaymentHistoryItem
import intents.IntentBuilder
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import evsario.com.odp_utils.ViewUtils

class BankCardsFragment : BaseFragment() {

    init {
        // Injection runs in the constructor, so the @Inject fields are set before any lifecycle
        // callback and before the lazy viewModels delegate first reads factory.
        App.instance().appComponent().financesComponent().inject(this)
    }

    @Inject
    lateinit var factory: PickCardViewModelFactory

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var eventBroker: EventBroker

    @Inject
    lateinit var intentBuilder: IntentBuilder

    private val cardsViewModel: PickCardViewModel by viewModels { factory }

    private lateinit var binding: FragmentBankCardsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBankCardsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing cards here makes the null check in onViewCreated pass for the next view, so a
        // recreated view starts a fresh load instead of showing the old list.
        cardsViewModel.cards.value = null
    }

    override fun onResume() {
        super.onResume()
        // Uses the same "DATA" argument as the on-screen title; without that argument the activity
        // title becomes null.
        activity?.title = arguments?.getString("DATA")
    }

    override fun getViewModel(): BaseViewModel = cardsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val accountData = AccountData.getInstance()
        if (accountData != null && accountData.isCorporate()) {
            binding.addCard.setImageResource(R.drawable.ic_add_card_business)
        }
        binding.title.text = arguments?.getString("DATA")

        val cardsAdapter = ItemAdapter<BankCardItem>()
        val fastAdapter = FastAdapter.with(cardsAdapter)

        binding.cardsPager.adapter = fastAdapter
        binding.cardsPager.clipChildren = true
        binding.cardsPager.clipToPadding = true
        // Keeps up to three pages on each side laid out, so neighbouring cards exist for the peek
        // transform below.
        binding.cardsPager.offscreenPageLimit = 3
        // Worked example for the transformer with pageMargin = 10 px: the next page (position 1)
        // gives min(1.5, 0.5) * -20 = -10 px, the current page (0) stays at 0, and the previous
        // page (-1) gives -1.5 * -20 = +30 px.
        val pageMargin = resources.getDimensionPixelSize(R.dimen.card_page_offset)
        // Shifts neighbouring cards towards the current one so that they peek in from the side
        binding.cardsPager.setPageTransformer { page, position ->
            page.translationX = ((position * 1.5).coerceAtMost(0.5) * -(pageMargin * 2)).toFloat()
        }

        binding.addCard.setOnClickListener { onAddCardClick(it) }

        // onBind returns each card's more_button, so only a tap on that button opens the card's
        // popup menu.
        fastAdapter.addEventHook(object : ClickEventHook<BankCardItem>() {

            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return viewHolder.itemView.findViewById<View>(R.id.more_button)
            }

            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<BankCardItem>,
                item: BankCardItem
            ) {
                val popup = PopupMenu(v.context, v)

                // A default card gets menu_default_card and every other card gets menu_bank_card.
                when {
                    item.card.isDefault -> popup.inflate(R.menu.menu_default_card)
                    else -> popup.inflate(R.menu.menu_bank_card)
                }

                popup.setOnMenuItemClickListener {
                    // Deleting goes through a confirmation dialog and calls deleteCard only from
                    // its callback; any other menu item is treated as set-default.
                    if (it.itemId == R.id.action_delete_card) {
                        ConfirmDialog.show(childFragmentManager, getString(R.string.delete_card_question), true) {
                            cardsViewModel.deleteCard(item.card.id)
                        }
                    } else {
                        cardsViewModel.setDefaultCard(item.card.id)
                    }
                    // Dismissing fires the dismiss listener set below, which restores the normal
                    // icon.
                    popup.dismiss()
                    true
                }

                popup.show()
                (v as ImageView).setImageResource(R.drawable.ic_more_active)
                popup.setOnDismissListener { (v as ImageView).setImageResource(R.drawable.ic_more) }
            }
        })

        binding.cardsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The pager has a single adapter, so the page position is also the index into
                // cardsAdapter.
                cardsViewModel.selectCard(cardsAdapter.getAdapterItem(position).card.id)
                val selectExtension = fastAdapter.getSelectExtension()
                // Posted so the selection change runs after the current page-change pass; deselect
                // first so that only the current page stays selected.
                binding.cardsPager.post {
                    selectExtension.deselect()
                    selectExtension.select(position)
                }
            }
        })

        binding.next.setOnClickListener { onNextClick(cardsAdapter, it) }

        binding.previous.setOnClickListener { onPreviousClick(it) }

        val historyAdapter = ItemAdapter<PaymentHistoryItem>()
        val historyFastAdapter = FastAdapter.with(historyAdapter)
        binding.recycler.adapter = historyFastAdapter

        // A history row opens payment details and passes its model under the "DATA" key.
        historyFastAdapter.onClickListener = { _, _, item, _ ->
            findNavController().navigate(R.id.action_payment_details, bundleOf("DATA" to item.model))
            true
        }

        cardsViewModel.cards.observe(viewLifecycleOwner) {
            onCardsState(cardsAdapter, historyAdapter, fastAdapter, it)
        }

        cardsViewModel.paymentHistory.observe(viewLifecycleOwner) {
            onPaymentHistory(historyAdapter, it)
        }

        cardsViewModel.operationResult.observe(viewLifecycleOwner) {
            onOperationState(it)
        }

        // Loads only when cards holds no value, which onDestroyView guarantees for each new view.
        if (cardsViewModel.cards.value == null) {
            cardsViewModel.loadCards()
        }

        // Corporate accounts get business colours for the history title and background; other
        // accounts get 3 dp margins on both frames. With no account, nothing here changes.
        val currentAccount = AccountData.getInstance()
        if (currentAccount != null) {
            val backgroundColorId: Int
            if (currentAccount.isCorporate()) {
                binding.historyTitle.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.history_title_business)
                )
                backgroundColorId = R.color.history_background_business
            } else {
                (binding.cardsFrame.layoutParams as MarginLayoutParams).run { updateMargins() }
                (binding.historyFrame.layoutParams as MarginLayoutParams).run { updateMargins() }
                backgroundColorId = R.color.history_background
            }

            binding.historyCard.setCardBackgroundColor(
                ContextCompat.getColor(requireContext(), backgroundColorId)
            )
        }

        // The injected broker is captured once for the collector below.
        val broker = eventBroker
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects while the view is at least CREATED; collectLatest cancels an unfinished
            // handleError when a newer error arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    broker.events
                        .filterIsInstance<BrokerEvent.ErrorOccurred>()
                        .collectLatest { handleError(it.error) }
                }
            }
        }
    }

    /**
     * Mutates the existing layout params in place, setting the top, start and end margins to 3 dp
     * in pixels; the bottom margin is left as it is.
     */
    private fun MarginLayoutParams.updateMargins() {
        val heightMargin = dpToPx(3)
        topMargin = heightMargin
        marginEnd = heightMargin
        marginStart = heightMargin
    }

    /**
     * Every broker error triggers a card reload; the "rd5_Card_Add" analytics action is logged
     * only when the error is not a failure.
     */
    private fun BankCardsFragment.handleError(error: Error) {
        cardsViewModel.loadCards()
        if (!error.isFailure()) {
            analytics.logEvent(AnalyticsEvent.Action("rd5_Card_Add"))
        }
    }

    /**
     * Content is read through getContentIfNotHandled, and nothing happens when that returns null.
     * Success shows error.text as a toast in every case, and resets and reloads the cards only
     * when it is not a failure. Failure is passed to ErrorHandler with an empty third argument.
     * Any other Resource state is ignored.
     */
    private fun onOperationState(opState: Resource<Event<Error>>) {
        when (opState) {
            is Resource.Success -> {
                opState.data.getContentIfNotHandled()?.let { error ->
                    context?.let {
                        toast(it, error.text)
                    }
                    if (!error.isFailure()) {
                        cardsViewModel.reset()
                        cardsViewModel.loadCards()
                    }
                }
            }
            is Resource.Failure -> {
                opState.error.getContentIfNotHandled()?.let {
                    context?.let { context ->
                        ErrorHandler.handle(context, it, "")
                    }
                }
            }
        }
    }

    private fun onAddCardClick(view: View) {
        analytics.logEvent(AnalyticsEvent.Action("add_payment_card"))
        startActivity(intentBuilder.addCardIntent())
    }

    /**
     * Clamps to the last card, e.g. with 3 cards at index 2, min(3, 2) keeps the pager on index 2.
     */
    private fun onNextClick(adapter: ItemAdapter<BankCardItem>, view: View) {
        binding.cardsPager.setCurrentItem(
            (binding.cardsPager.currentItem + 1).coerceAtMost(adapter.adapterItemCount - 1),
            true
        )
    }

    private fun onPreviousClick(view: View) {
        // Clamps at the first card, so tapping previous on index 0 stays on 0.
        binding.cardsPager.setCurrentItem((binding.cardsPager.currentItem - 1).coerceAtLeast(0), true)
    }

    /**
     * Resolves a cards Resource into the pager and hint. A success with an empty list clears both
     * lists, hides the pager and arrows, and shows data.error's text as a hint. A non-empty list
     * replaces the cards, selects the first one, and posts a jump back to page 0 after the new
     * items are laid out. A failure keeps the current lists and only reports the error. Any other
     * state clears both lists and hides the pager controls.
     */
    private fun onCardsState(
        cardsAdapter: ItemAdapter<BankCardItem>,
        historyAdapter: ItemAdapter<PaymentHistoryItem>,
        fastAdapter: FastAdapter<BankCardItem>,
        cardsState: Resource<BankCards>
    ) {
        when (cardsState) {
            is Resource.Success -> {
                if (cardsState.data.isEmpty()) {
                    cardsAdapter.clear()
                    historyAdapter.clear()
                    ViewUtils.hide(binding.next, binding.previous, binding.cardsPager)
                    binding.cardsHint.show()
                    binding.cardsHint.text = cardsState.data.error?.text
                } else {
                    ViewUtils.show(binding.next, binding.previous, binding.cardsPager)
                    // invisible rather than gone keeps the hint's space in the layout.
                    binding.cardsHint.invisible()
                    cardsAdapter.set(cardsState.data.map { BankCardItem(it) })
                    fastAdapter.getSelectExtension().deselect()
                    fastAdapter.getSelectExtension().select(0)
                    binding.cardsPager.post {
                        resetPagerPosition()
                    }
                }
            }
            is Resource.Failure -> {
                cardsState.error.getContentIfNotHandled()?.let {
                    context?.let { context ->
                        ErrorHandler.handle(context, it, "")
                    }
                }
            }
            else -> {
                cardsAdapter.clear()
                historyAdapter.clear()
                ViewUtils.hide(binding.next, binding.previous, binding.cardsPager)
            }
        }
    }

    private fun resetPagerPosition() {
        binding.cardsPager.setCurrentItem(0, true)
    }

    /**
     * A success whose data reports hasError shows its error text and empties the list; otherwise
     * the entries are mapped to rows. A failure is passed to ErrorHandler and leaves the current
     * rows in place, and other states change nothing.
     */
    private fun onPaymentHistory(
        historyAdapter: ItemAdapter<PaymentHistoryItem>,
        historyState: Resource<MATSPaymentHistory>
    ) {
        when (historyState) {
            is Resource.Success -> {
                historyState.data.run {
                    if (hasError()) {
                        context?.let {
                            toast(it, error.text)
                        }
                        historyAdapter.clear()
                    } else {
                        // An empty history clears the list.
                        map { PaymentHistoryItem(it) }.takeIf { it.isNotEmpty() }?.let {
                            historyAdapter.set(it)
                        } ?: historyAdapter.clear()
                    }
                }
            }
            is Resource.Failure -> {
                historyState.error.getContentIfNotHandled()?.let {
                    context?.let { context ->
                        ErrorHandler.handle(context, it, "")
                    }
                }
            }
        }
    }

    /**
     * Runs for onTagShown and matches the tag against class names. The BankCards tag shows the
     * card area and hides its progress; the Error tag delegates to onErrorTagShown; any other tag
     * shows the history list and hides the history progress.
     */
    private fun BankCardsFragment.updateCardsVisibility(tag: String) {
        when {
            tag == BankCards::class.java.name -> {
                ViewUtils.show(binding.cardsContainer, binding.cardsPager, binding.pagerControls)
                binding.progress.gone()
            }
            tag == Error::class.java.name -> {
                onErrorTagShown()
            }
            else -> {
                binding.recycler.show()
                binding.historyProgress.gone()
            }
        }
    }

    /**
     * Runs for onTagHidden and mirrors updateCardsVisibility: the BankCards tag hides the card
     * area behind its progress, the Error tag delegates to onErrorTagHidden, and any other tag
     * swaps the history list for its progress.
     */
    private fun BankCardsFragment.updateHistoryVisibility(tag: String) {
        when {
            tag == BankCards::class.java.name -> {
                ViewUtils.hide(binding.cardsContainer, binding.cardsPager, binding.pagerControls)
                binding.progress.show()
            }
            tag == Error::class.java.name -> {
                onErrorTagHidden()
            }
            else -> {
                binding.recycler.gone()
                binding.historyProgress.show()
            }
        }
    }

    override fun onTagShown(tag: String) {
        // View.post queues the change on the UI thread's message queue, so it runs after the
        // current callback even when the tag arrives mid-layout.
        binding.progress.post { updateCardsVisibility(tag) }
    }

    override fun onTagHidden(tag: String) {
        // Posted to the same view as onTagShown, so show and hide updates run in the order they
        // arrive.
        binding.progress.post { updateHistoryVisibility(tag) }
    }

}
