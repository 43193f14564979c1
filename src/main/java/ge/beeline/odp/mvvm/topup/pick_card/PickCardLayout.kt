/*
 * A FrameLayout that shows the user's bank cards in a paged carousel and reports the chosen card
 * through a pick listener. Dependencies are injected in init. On attach it binds the views,
 * connects the pager to a FastAdapter over a CardAdapter, observes the view model's loading state
 * and card data, and collects error events from the broker. Card results fill the adapter and
 * select the first item, and failures open an error dialog. Error events either show a toast or
 * send a PickResult.Error to the listener, and without a listener, picks and errors are dropped.
 */
package ge.beeline.odp.mvvm.topup.pick_card

import utils.ViewUtils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2

import databinding.PickCardBinding

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.select.SelectExtension
import com.mikepenz.fastadapter.select.getSelectExtension
import com.evsario.components.Resource
import com.evsario.data.model.AccountData
import com.evsario.data.model.BankCards
import com.evsario.data.ussdmenu.Error

import dialogs.ErrorDialogs

import events.BrokerEvent
import events.EventBroker

import ge.beeline.odp.App
import ge.beeline.odp.R
import ge.beeline.odp.activities.PickResult

import javax.inject.Inject

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

import adapter.CardAdapter

import evsario.com.odp_utils.OdpViews
import evsario.com.odp_utils.Conversions

import preferences.Prefs

import updater.CardListUpdater

class PickCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnPickListener {
        fun onPick(result: PickResult)
    }

    @Inject
    internal lateinit var factory: PickCardViewModelFactory

    @Inject
    internal lateinit var eventBroker: EventBroker

    @Inject
    internal lateinit var prefs: Prefs

    /**
     * Lazy, so the factory injected in init is set before first use; the view's context must be an
     * AppCompatActivity, and the model is scoped to that activity.
     */
    private val viewModel by lazy { ViewModelProvider(context as AppCompatActivity, factory).get(PickCardViewModel::class.java) }
    private lateinit var binding: PickCardBinding
    private var pickListener: OnPickListener? = null

    init {
        App.instance().appComponent()
            .viewComponent().inject(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a re-attached view gets a fresh adapter, listeners and load
        // call.
        binding = PickCardBinding.bind(this)

        val itemAdapter = CardAdapter()
        val adapter = FastAdapter.with(itemAdapter)
        binding.pager.adapter = adapter
        binding.pager.clipChildren = true
        binding.pager.clipToPadding = true
        binding.pager.offscreenPageLimit = 3
        val page: Int = resources.getDimensionPixelSize(R.dimen.pick_card_page_offset)
        // Shift is max(position*1.5, 0.5) * -(2*page); with page = 10px, position 1 gives -30,
        // while positions 0 and -1 both give -10.
        binding.pager.setPageTransformer(ViewPager2.PageTransformer { pgPage: View, position: Float ->
            pgPage.translationX = ((position * 1.5).coerceAtLeast(0.5) * -(page * 2)).toFloat()
        })
        adapter.getSelectExtension().v(true)
        isClickable = false

        binding.pager.g(object : ViewPager2.OnPageChangeCallback() {
            override fun c(position: Int) {
                // Posting runs the selection on a later main-thread turn, not inside the
                // page-change callback itself.
                binding.pager.post {
                    // Keeps the adapter's selected item in step with the visible page.
                    selectPosition(adapter, position)
                }
            }
        })

        binding.nextButton.setOnClickListener {
            // Clamped to the last index, so with 3 cards, pressing next on page 2 stays on page 2.
            val index = min((binding.pager.currentItem + 1), itemAdapter.itemCount() - 1);
            binding.pager.setCurrentItem(index, true)
        }
        binding.prevButton.setOnClickListener {
            // Clamped at 0, so pressing previous on the first page stays on the first page.
            val index = max((binding.pager.currentItem - 1), 0);
            binding.pager.setCurrentItem(index, true)
        }

        // With no lifecycle owner in the view tree, nothing is observed or collected, but the load
        // below still runs.
        findViewTreeLifecycleOwner()?.apply {
            viewModel.loading().observe(this) {
                if (it.second) showLoading() else showContent()
            }
            viewModel.cards().observe(this) {
                handleCards(itemAdapter, adapter, it)
            }

            val broker = eventBroker
            lifecycleScope.launch {
                // Collection restarts whenever the owner reaches CREATED again, and collectLatest
                // cancels handling of an event once a newer one arrives.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        broker.events()
                            .filterIsInstance<BrokerEvent.ShowError>()
                            .collectLatest {
                                handleError(it.error, it.save)
                            }
                    }
                }
            }
        }

        // Called after the observers are registered, so the loaded cards reach handleCards.
        viewModel.load()

        binding.continueButton.setOnClickListener {
            // Set on every press, even when no card is found below.
            prefs.pickCardSeen = true
            val adapter = binding.pager.adapter as? FastAdapter<*>
            val cardAdapter = adapter?.J(0) as? CardAdapter
            // Reads the card on the pager's current page at click time; if that item is not a
            // CardItem, nothing is reported.
            val card = (cardAdapter?.getItem(binding.pager.currentItem) as? CardItem)?.card
            if (null != card) {
                pickListener?.onPick(PickResult.Card(card.id, card.number))
            }
        }

        AccountData.getInstance()?.also { acc ->
            val mlp = this.layoutParams as ViewGroup.MarginLayoutParams
            if (acc.isFullWidth.not()) {
                val margin = ViewUtils.dp(3)
                mlp.topMargin = margin
                mlp.marginEnd = margin
                mlp.marginStart = margin
            }
        }
    }

    fun setOnPickListener(listener: OnPickListener) {
        this.pickListener = listener;
    }

    /**
     * A successful non-empty result replaces the list and selects index 0. Success with null or
     * empty data, or any other state, hides the controls. A failure opens a dialog only when its
     * nested error is non-null.
     */
    private fun handleCards(itemAdapter: CardAdapter, adapter: FastAdapter<*>, it: Resource<BankCards>) {
        if (it is Resource.Success) {
            val data = it.data
            if (null != data && data.isNotEmpty()) {
                val cards: List<CardItem> = data.map { card -> CardItem(card, true) }

                CardListUpdater.setItems(itemAdapter, cards)

                adapter.getSelectExtension().select(0)
                binding.continueButton.isEnabled = data.isNotEmpty()
            } else
                hideControls()
        } else if (it is Resource.Failure) {
            val err = it.error.error
            if (null != err) context?.apply {
                ErrorDialogs.show(this, err)
            }
        } else
            hideControls()
    }

    private fun hideControls() {
        // Hides the next button's parent container, so anything else in that container is hidden
        // too.
        OdpViews.hideAll(binding.pager, binding.nextButton.parent as View, binding.pageIndicator, binding.continueButton)
    }

    private fun showContent() {
        ViewUtils.hide(binding.progress)
        ViewUtils.show(binding.pickCardContent)
    }

    private fun showLoading() {
        ViewUtils.show(binding.progress)
        ViewUtils.invisible(binding.pickCardContent)
    }

    private fun selectPosition(adapter: FastAdapter<*>, position: Int) {
        val extension: SelectExtension<*> = adapter.getSelectExtension()
        extension.k()
        adapter.getSelectExtension().select(position)
    }

    private fun handleError(error: Error, save: Boolean) {
        // Negative codes are ignored. Text-only errors become a toast, and other errors go to the
        // listener with pseudoCode converted to a Long, defaulting to -1L.
        if (error.code >= 0) {
            if (error.isTextOnly) {
                context?.apply {
                    ViewUtils.toast(this, error.text)
                }
            } else {
                val pseudoCode = Conversions.toLongOrDefault(error.pseudoCode, -1L)
                pickListener?.onPick(PickResult.Error(false, pseudoCode, save))
            }
        }
    }
}
