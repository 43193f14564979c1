/*
 * Presents the user's bank cards as a swipeable pager inside a FrameLayout and reports the card
 * the user picks to a listener. On attach it binds the pager to a FastAdapter, starts loading
 * cards through a view model scoped to the host activity, and switches between loading, content
 * and empty states from two LiveData streams. The previous and next buttons step through the
 * pager, and each page change moves the single selection to that page. Confirm turns the current
 * item into an existing-card pick, while AddCard events from the event broker produce either a
 * toast or a new-card pick. onDetachedFromWindow undoes the callback, observers and collection job
 * set up on attach.
 */
package com.evsario.pick_card_presentation

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.select.getSelectExtension
import com.evsario.components.EventResult
import com.evsario.data.model.AccountData
import com.evsario.data.model.BankCard
import com.evsario.data.model.BankCards
import com.evsario.data.model.Card
import com.evsario.data.ussdmenu.Error
import com.evsario.pick_card_domain.PickCardViewModel
import dagger.hilt.android.EntryPointAccessors
import databinding.SectionBinding
import ge.beeline.odp.dagger.AppDependencies
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.ui.extensions.dpToPx
import app.ui.extensions.fadeIn
import app.ui.extensions.fadeOut
import app.ui.extensions.hide
import app.ui.extensions.showToastMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import evsario.com.odp_utils.ParseUtils
import evsario.com.odp_utils.ViewVisibilityUtils
import app.prefs.Preferences

class PickCardLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Scoped to the activity found by getActivity, so the view model and its loaded cards are
     * shared with anything else using that activity's provider; first resolved in
     * onAttachedToWindow, which throws if no AppCompatActivity wraps the context.
     */
    private val viewModel: PickCardViewModel by lazy {
        ViewModelProvider(getActivity())[PickCardViewModel::class.java]
    }
    private val prefs: Preferences by lazy { resolvePrefs() }
    /**
     * Both prefs and eventBroker are obtained lazily from the same application-level Hilt entry
     * point.
     */
    private val eventBroker: EventBroker by lazy { resolveEventBroker() }
    private val entryPoint: AppDependencies by lazy { resolveEntryPoint(context) }
    
    /**
     * Picks are dropped without notice while this is null, since every call goes through a safe
     * call.
     */
    private var pickListener: OnPickListener? = null
    /**
     * Kept only so onDetachedFromWindow can cancel the event collection started on attach.
     */
    private var addCardJob: Job? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    
    /**
     * Assigned at the start of onAttachedToWindow; click handlers and observers all read it after
     * that point.
     */
    private lateinit var binding: SectionBinding

    private fun resolveEntryPoint(context: Context): AppDependencies =
        EntryPointAccessors.fromApplication(
            context.applicationContext,
            AppDependencies::class.java
        )

    private fun resolvePrefs(): Preferences = entryPoint.getPrefs()

    private fun resolveEventBroker(): EventBroker = entryPoint.getSource()
    
    fun setOnPickListener(listener: OnPickListener) {
        this.pickListener = listener
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        
        // Binds to children that already exist, so the layout must be inflated before the view is
        // attached.
        binding = SectionBinding.bind(this)
        
        val itemAdapter = ItemAdapter<BankCardItem>()
        val fastAdapter = FastAdapter.with(itemAdapter)
        
        with(binding.pager) {
            adapter = fastAdapter
            setClipChildren(true)
            setClipToPadding(true)
            // Keeps up to three pages on each side laid out, so neighbouring cards stay present
            // while transformPage shifts them.
            offscreenPageLimit = 3

            val pageMarginPx = this@PickCardLayout.resources.getDimensionPixelSize(R.dimen.pick_card_page_margin)

            setPageTransformer { page: View, position: Float ->
                transformPage(pageMarginPx, page, position)
            }
        }

        fastAdapter.getSelectExtension().isSelectable = true
        isClickable = false

        // The selection change is posted so it runs after the current layout pass; deselecting
        // first leaves only the new page selected.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.pager.post {
                    fastAdapter.getSelectExtension().deselect()
                    fastAdapter.getSelectExtension().select(position)
                }
            }
        }.also { pageChangeCallback = it })
        binding.nextButton.setOnClickListener { view -> onNextClicked(itemAdapter, view) }
        binding.previousButton.setOnClickListener { view -> onPreviousClicked(view) }

        // Without a lifecycle owner no observers or event collection are set up, but loadBankCards
        // below still runs.
        findViewTreeLifecycleOwner()?.let { owner ->
            viewModel.state.observe(owner) { state -> handleLoadingState(state) }
            viewModel.cardsLiveData.observe(owner) { result -> handleCards(itemAdapter, fastAdapter, result) }

            val broker = eventBroker
            // A fragment's events are bound to its view lifecycle rather than to the fragment itself
            val scope = if (owner is Fragment) {
                owner.viewLifecycleOwner.lifecycleScope
            } else {
                owner.lifecycleScope
            }
            addCardJob = scope.launch {
                // Collection restarts each time the owner reaches CREATED and is cancelled when it
                // falls below or the view is detached. collectLatest cancels unfinished handling of
                // an older AddCard event when a newer one arrives.
                owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        broker.eventFlow
                            .filterIsInstance<NavigationEvent.AddCard>()
                            .collectLatest { notifyError(it.error, it.save) }
                    }
                }
            }
        }

        // Runs on every attach, so detaching and reattaching reloads the cards.
        viewModel.loadBankCards()
        
        binding.confirmButton.setOnClickListener { v -> onConfirmClicked(v) }

        AccountData.getStored()?.let {
            // The cast throws ClassCastException unless the parent supplies MarginLayoutParams;
            // margins are only set, never cleared, when the stored account lacks the segment flag.
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            
            if (!it.isSegmentFlagSet()) {
                val margin = 3.dpToPx
                layoutParams.apply {
                    topMargin = margin

                    marginEnd = margin
                    marginStart = margin
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Undoes what onAttachedToWindow adds, so a reattach does not add it a second time.
        addCardJob?.cancel()
        pageChangeCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }
        findViewTreeLifecycleOwner()?.let { owner ->
            viewModel.state.removeObservers(owner)
            viewModel.cardsLiveData.removeObservers(owner)
        }
        super.onDetachedFromWindow()
    }
    
    /**
     * Unwraps the context chain, for example a theme wrapper around the activity, until an
     * AppCompatActivity is found, and throws if the chain ends without one.
     */
    private fun getActivity(): AppCompatActivity {
        var context = context
        while (context is ContextWrapper) {
            if (context is AppCompatActivity) {
                return context
            }
            context = context.baseContext
        }
        throw IllegalStateException("PickCardLayout must be attached to an AppCompatActivity")
    }

    /**
     * Negative codes are ignored; an error with a code only shows its text, while one without a
     * code becomes a new-card pick whose token is parsed to a Long, falling back to -1 when
     * parsing fails.
     */
    private fun notifyError(error: Error, save: Boolean) {
        val code = error.code
        if (code < 0) {
            return
        }

        val hasCode = error.hasCode()
        if (hasCode) {
            context?.showToastMessage(error.text)
        } else {
            pickListener?.onCardPicked(
                Card.NewCard(
                    false,
                    ParseUtils.parseLong(error.operationToken, -1L),
                    save
                )
            )
        }
    }

    /**
     * coerceAtLeast keeps the pager on the first page: from index 0 the target stays 0.
     */
    private fun onPreviousClicked(view: View) {
        binding.pager.setCurrentItem(
            (binding.pager.currentItem - 1).coerceAtLeast(0),
            true
        )
    }

    /**
     * coerceAtMost stops at the last item: with 4 cards at index 3 the target stays 3.
     */
    private fun onNextClicked(itemAdapter: ItemAdapter<BankCardItem>, view: View) {
        binding.pager.setCurrentItem(
            (binding.pager.currentItem + 1).coerceAtMost(
                itemAdapter.adapterItemCount - 1
            ),
            true
        )
    }

    // Shifts each page horizontally by its position, clamped from below at half a step
    private fun transformPage(pageMarginPx: Int, page: View, position: Float) {
        // With pageMarginPx 10, position 0 gives 0.5 × -20 = -10, position 1 gives 1.5 × -20 =
        // -30, and position -1 is clamped to 0.5, giving -10 again.
        page.translationX = ((position * 1.5).coerceAtLeast(0.5) * -(pageMarginPx * 2)).toFloat()
    }

    /**
     * The onboarding flag is saved on every confirm click, even when no card is then reported.
     */
    private fun onConfirmClicked(view: View) {
        prefs.setOnboardingShown(true)
        
        // Reads the item at the pager's current index from the first sub-adapter; if any step
        // yields null the click ends here without calling the listener.
        val selectable = (binding.pager.adapter as? FastAdapter<*>)
            ?.adapter(0)
            ?.let { it as? ItemAdapter<*> }
            ?.getAdapterItem(binding.pager.currentItem)
            ?: return

        ((selectable as? BankCardItem)?.getBankCard()?.let { card ->
            Card.ExistingCard(
                card.logo == BankCard.CardLogo.AMEX,
                card.cardId
            )
        })?.let { c ->
            pickListener?.onCardPicked(c)
        }
    }

    private fun showLoading() {
        binding.progress.fadeIn()
        binding.pickCardContent.hide()
    }

    /**
     * Only the Boolean half of the pair matters: true shows the progress indicator, false shows
     * the content.
     */
    private fun handleLoadingState(state: Pair<*, Boolean>) {
        if (state.second) {
            showLoading()
        } else {
            showContent()
        }
    }

    /**
     * A Success with no cards and any result that is neither Success nor Failure both lead to the
     * empty state; Failure leaves the current views as they are and only shows a toast.
     */
    private fun handleCards(itemAdapter: ItemAdapter<BankCardItem>, fastAdapter: FastAdapter<BankCardItem>, result: EventResult<BankCards>) {
        if (result is EventResult.Success) {
            if (result.value.isNullOrEmpty()) {
                showEmptyState()
            } else {
                val list: List<BankCardItem> = result.value
                    ?.map { card -> BankCardItem(card, true) }
                    ?: emptyList()

                // The diff update changes only the items that differ from the current list, rather
                // than replacing the whole list.
                FastAdapterDiffUtil.set(itemAdapter, list)
                
                // Selects the first card after each load, matching the pager's starting page.
                fastAdapter.getSelectExtension().select(0)

                binding.confirmButton.isEnabled = result.value
                    ?.let { it.isNotEmpty() } ?: false
            }
        } else if (result is EventResult.Failure) {
            // A toast appears only when take() returns a value for this event.
            result.event.take()?.let {
                context?.showToastMessage(it.toString())
            }
        } else {
            showEmptyState()
        }
    }

    private fun showEmptyState() {
        // Hides the pager, the row that holds the navigation buttons, the header and the confirm
        // button; the progress indicator is left to handleLoadingState.
        ViewVisibilityUtils.gone(
            binding.pager,
            binding.nextButton.parent as View,
            binding.header,
            binding.confirmButton
        )
    }

    private fun showContent() {
        binding.progress.fadeOut()
        binding.pickCardContent.fadeIn()
    }
    
    /**
     * Receives ExistingCard picks from the confirm button and NewCard picks from AddCard events
     * without an error code.
     */
    interface OnPickListener {
        fun onCardPicked(card: Card)
    }
}
