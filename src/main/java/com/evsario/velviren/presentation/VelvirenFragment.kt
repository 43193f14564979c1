/*
 * Shows the account's auto-payments in three sections (top-up, credit, auto-prolong) and the bank
 * card they are charged to, with buttons to add, edit the limit of, or delete an item.
 * onViewCreated registers observers on VelvirenViewModel and calls loadVelviRen. A successful load
 * either requests cards or shows the no-card state, caches a non-empty list in velviren and
 * inflates one item view per kept payment. The child count of each section list then decides which
 * sections are shown, whether the add button stays visible and which kinds the add screen is
 * offered. A createResult success without an error code clears the lists and reloads. velviren and
 * selectedCard live on the fragment instance across view recreation until a back navigation event
 * clears them.
 */
package com.evsario.velviren.presentation

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.evsario.velviren.domain.VelvirenViewModel
import com.evsario.velviren.presentation.limit.AutopaymentByLimitEditFragment
import com.evsario.components.BaseViewModel
import com.evsario.components.OnceValue
import com.evsario.components.EventResult
import com.evsario.data.model.AccountData
import com.evsario.data.model.BankCard
import com.evsario.data.model.BankCards
import com.evsario.data.model.MATSAutoPayment
import com.evsario.data.model.MATSVelviRen
import com.evsario.data.ussdmenu.Error
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.AutopaymentItemBinding
import databinding.FragmentAutopaymentsBinding
import app.navigation2.ContentUriProvider
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.ui.extensions.fadeIn
import app.ui.extensions.fadeOut
import app.ui.extensions.hide
import app.ui.extensions.setLeftDrawableRes
import app.ui.extensions.show
import app.ui.extensions.showToastMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import evsario.com.odp_utils.StringUtils
import evsario.com.odp_utils.ViewVisibilityUtils
import res.AddBtnBg
import res.AutopaymentMenu
import res.ButtonTextColor
import res.LicenseDialogText
import res.MyNumberViewId

@AndroidEntryPoint
class VelvirenFragment : VelvirenBaseFragment() {

    /**
     * Used both to send the card deeplink on card click and to listen for back navigation events.
     */
    @Inject
    lateinit var eventBroker: EventBroker

    @Inject
    lateinit var deeplinks: ContentUriProvider

    private val viewModel: VelvirenViewModel by viewModels()

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Main card picked from the loaded card list. While it is set, later bank card results are
     * ignored. Its cardId goes to the add and edit screens, or 0 when it is null.
     */
    private var selectedCard: BankCard? = null

    /**
     * Last non-empty auto-payment list. It is written only by handleVelviren and cleared by
     * clearSelection.
     */
    private var velviren: MATSVelviRen? = null

    /**
     * After this runs, the next onViewCreated takes the reset branch and observes bankCardsResult
     * again instead of reusing the cached card.
     */
    private fun clearSelection() {
        velviren = null
        selectedCard = null
    }

    /**
     * Reassigned on every onCreateView, so it always refers to the current view's widgets.
     */
    private lateinit var binding: FragmentAutopaymentsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAutopaymentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (AccountData.getStored()?.isSegmentFlagSet() == true) {
            binding.addAutopayment.setLeftDrawableRes(AddBtnBg.addIcon)
        }

        // Reset only when nothing is cached. Cached velviren and card outlive the view, so
        // after view recreation the cached state is kept and reloaded below.
        velviren?.let {

        } ?: run {
            binding.topupList.removeAllViews()
            binding.creditList.removeAllViews()
            binding.autoprolongList.removeAllViews()

            binding.cardContainer.hide()

            applyCardBackgrounds()
        }

        binding.cardContainer.show()


        binding.cardContainer.setOnClickListener { onCardClick(it) }

        if (AccountData.getStored()?.isMain == true) {
            binding.addAutopayment.visibility = View.VISIBLE
        } else {
            binding.addAutopayment.visibility = View.INVISIBLE
        }

        // Overrides the visibility set just above. The button reappears, for the main account
        // only, when updateSectionVisibility runs after a card or item is rendered.
        binding.addAutopayment.hide()

        binding.addAutopayment.setOnClickListener { onAddClick(it) }

        // Observers are tied to viewLifecycleOwner, so they are dropped with the view and re-added
        // on the next onViewCreated.
        viewModel.createResult.observe(viewLifecycleOwner) { handleUssdResult(it) }

        // A cached card is shown at once and bankCardsResult is never observed. Otherwise the
        // first main card from the next card result is used.
        if (selectedCard != null) {
            binding.cardNumber.setTextColor(Color.BLACK)
            binding.cardNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            showCard()
        } else {
            viewModel.bankCardsResult.observe(viewLifecycleOwner) { handleBankCardsResult(it) }
        }

        viewModel.velviRenResult.observe(viewLifecycleOwner) { handleVelvirenResult(it) }

        // Runs on every view creation, even with a cached list. The freshly inflated lists are
        // filled again by the success path.
        viewModel.loadVelviRen()
        listenBack()
    }

    // Drops the cached velviren and card when a back navigation event arrives
    private fun listenBack() {
        val broker = eventBroker
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed.
        // collectLatest clears the selection on each Back event.
        viewLifecycleOwner.lifecycleScope.launch {
            this@VelvirenFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    broker.eventFlow
                        .filter { it is NavigationEvent.Back }
                        .collectLatest { clearSelection() }
                }
            }
        }
    }

    /**
     * Hides every section's card, content and title. updateSectionVisibility shows a section again
     * only when its list has children.
     */
    private fun applyCardBackgrounds() {
        ViewVisibilityUtils.hideViews(
            binding.topupCard,
            binding.topupContent,
            binding.topupTitle,
            binding.creditCard,
            binding.creditContent,
            binding.creditTitle,
            binding.autoprolongCard,
            binding.autoprolongContent,
            binding.autoprolongTitle
        )
    }

    private fun onCardClick(view: View) {
        eventBroker.send(NavigationEvent.DeeplinkNavigate(deeplinks.getCardsUri()))
    }

    private fun onAddClick(view: View) {
        findNavController()
            .navigate(MyNumberViewId.addAction, bundleOf(
                // The header of the last load, kept by the view model even when no auto-payment
                // exists yet (velviren is cached only for a non-empty list).
                "DATA" to viewModel.data?.toJson(),
                "DATA2" to (selectedCard?.cardId ?: 0L),
                // Autopayment kinds that can still be added
                "DATA3" to ArrayList<String>().apply {
                    // Each still-empty list adds its autopayType as a string. For example, on a
                    // segment-flagged account where only top-up has items, the list is ["-10",
                    // "-12"]. The credit kind is offered only when the segment flag is set.
                    if (binding.topupList.childCount == 0) {
                        add(0.toString())
                    }
                    if (binding.autoprolongList.childCount == 0) {
                        add("-10")
                    }
                    if (binding.creditList.childCount == 0 && AccountData.getStored()?.isSegmentFlagSet() == true) {
                        add("-12")
                    }
                }
            ))
    }

    private fun handleVelvirenResult(result: EventResult<OnceValue<MATSVelviRen>>) {
        when (result) {
            is EventResult.Failure -> {
                // A null from take() ends the handling, so nothing is shown for that event.
                val error = result.event.take() ?: return
                context?.let { it.showError(error, "") }
            }

            is EventResult.Success -> {
                val value = result.value.take() ?: return
                // hasBankCard picks between requesting cards and the no-card state. handleVelviren
                // runs in both cases.
                if (value.data.hasBankCard) {
                    viewModel.loadCards()
                } else {
                    showNoCard()
                }

                handleVelviren(value)
            }
        }
    }

    private fun handleVelviren(payments: MATSVelviRen) {
        // An empty result keeps the previous cache and renders nothing, and the lists are not
        // cleared here.
        if (!payments.isEmpty()) {
            velviren = payments
            renderVelviren(payments)
        }
    }


    private fun handleUssdResult(result: EventResult<OnceValue<Pair<Error, MATSAutoPayment>>>) {
        when (result) {
            is EventResult.Failure -> {
                val error = result.event.take() ?: return
                context?.let { it.showError(error, "") }
            }

            is EventResult.Success -> {
                val value = result.value.take() ?: return
                // The message text is shown as a toast for every success, whether or not it
                // carries a code.
                context?.let { it.showToastMessage(value.first.text) }

                if (!value.first.hasCode()) {
                    // Clearing first is needed because renderVelviren only adds views. Reloading
                    // without it would duplicate every item.
                    binding.topupList.removeAllViews()
                    binding.creditList.removeAllViews()
                    binding.autoprolongList.removeAllViews()

                    applyCardBackgrounds()

                    viewModel.trackAutoPaymentType(value.second)

                    viewModel.loadVelviRen()
                }
            }
        }
    }

    private fun handleBankCardsResult(result: EventResult<BankCards>) {
        when (result) {
            is EventResult.Failure -> {
                val error = result.event.take() ?: return
                context?.let { it.showError(error, "") }
            }

            is EventResult.Success -> {
                // A card that is already chosen is kept. A later card result cannot replace it.
                if (selectedCard != null) {
                    return
                }
                // In a non-empty list that has no main card, nothing changes and the card area
                // keeps its current text.
                if (!result.value.isNullOrEmpty()) {
                    val mainCard = result.value?.firstOrNull { it.isMain }
                    if (mainCard != null) {
                        binding.cardNumber.setTextColor(Color.BLACK)
                        binding.cardNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                        selectedCard = mainCard
                        showCard()
                    }
                } else {
                    showNoCard()
                }
            }
        }
    }

    /**
     * The tag selects which progress indicator to start. The BankCards class name swaps the card
     * container for its spinner, the Error class name opens the loading dialog, and any other tag
     * fades in the general progress.
     */
    override fun onPositiveResult(tag: String) {
        when (tag) {
            BankCards::class.java.name -> {
                binding.cardProgress.fadeIn()
                binding.cardContainer.fadeOut()
            }

            Error::class.java.name -> {
                showLoading()
            }

            else -> {
                binding.progress.fadeIn()
            }
        }
    }

    /**
     * Reverses onPositiveResult for the same tag.
     */
    override fun onNegativeResult(tag: String) {
        when (tag) {
            BankCards::class.java.name -> {
                binding.cardProgress.fadeOut()
                binding.cardContainer.fadeIn()
            }

            Error::class.java.name -> {
                dismissLoading()
            }

            else -> {
                binding.progress.fadeOut()
            }
        }
    }

    private fun addAutopaymentView(
        autopayment: MATSAutoPayment,
        velviren: MATSVelviRen
    ) {
        // Inflated with topupList only for layout params. The view is attached below to the list
        // that matches autopayType. A type other than -12, -10 or 0 is inflated but added to no
        // list.
        val autopaymentView = AutopaymentItemBinding.inflate(layoutInflater, binding.topupList, false)
        autopaymentView.phoneNumber.text =
            StringUtils.formatPhoneNumber(autopayment.paymentNumber.takeLast(9))
        // Type 0 items show descriptionText. Other types show only the type icon at the start of
        // the description.
        if (autopayment.autopayType == 0) {
            autopaymentView.description.text = autopayment.descriptionText
        } else {
            autopaymentView.description.setCompoundDrawablesWithIntrinsicBounds(
                AddBtnBg.autopaymentTypeIcon, 0, 0, 0
            )
        }

        if (autopayment.isAddedOrActive()) {
            autopaymentView.statusIcon.setImageResource(AddBtnBg.statusActive)
        } else {
            autopaymentView.statusIcon.setImageResource(AddBtnBg.statusInactive)
        }

        when (autopayment.autopayType) {
            -12 -> binding.creditList.addView(autopaymentView.root)
            -10 -> binding.autoprolongList.addView(autopaymentView.root)
            0 -> binding.topupList.addView(autopaymentView.root)
        }
        autopaymentView.menuButton.setOnClickListener { showItemMenu(autopaymentView, autopayment, velviren , it) }

        // Runs after every added item, so sections and the add button update as items arrive.
        updateSectionVisibility()
    }

    private fun showItemMenu(
        autopaymentItemBinding: AutopaymentItemBinding,
        autopayment: MATSAutoPayment,
        velviren: MATSVelviRen,
        view: View
    ) {
        val menu = PopupMenu(autopaymentItemBinding.root.context, view)
        menu.inflate(AutopaymentMenu.menu)
        // The edit-limit entry is removed for every type except 0, so only top-up items can open
        // the limit editor.
        if (autopayment.autopayType != 0) {
            menu.menu.removeItem(MyNumberViewId.editLimitItem)
        }

        menu.setOnMenuItemClickListener {
            onMenuItemSelected(velviren, autopayment, it)
        }

        menu.show()
    }

    private fun onMenuItemSelected(
        velviren: MATSVelviRen,
        autopayment: MATSAutoPayment,
        item: MenuItem
    ): Boolean {
        // Deletion starts only from the confirm callback. Dismissing the dialog leaves the item as
        // it is.
        if (item.itemId == MyNumberViewId.deleteItem) {
            ConfirmDialogFragment.show(
                childFragmentManager,
                getString(LicenseDialogText.deleteConfirmation),
                true
            ) {
                deleteAutopayment(autopayment)
            }
        } else {
            // Any item other than delete opens the limit editor with the list header JSON, the
            // selected card id (0 when none) and the payment.
            findNavController().navigate(
                MyNumberViewId.editLimitAction, AutopaymentByLimitEditFragment
                    .newArguments(velviren.data.toJson(), selectedCard?.cardId ?: 0, autopayment)
            )
        }

        // Returning true marks the click as consumed.
        return true
    }

    private fun deleteAutopayment(autopayment: MATSAutoPayment) {
        viewModel.deleteAutoPayment(autopayment)
    }

    private fun renderVelviren(velviren: MATSVelviRen) {
        val filteredVelviren = mutableListOf<MATSAutoPayment?>()
        velviren.forEach {
            // Type 0 items are always kept. Other types are kept only with statusID 1, so a -10
            // item with status 2 is skipped while a type 0 item with status 2 is shown.
            if (it.autopayType != 0 && it.statusID != 1) {
                return@forEach
            }

            filteredVelviren.add(it)
        }
        filteredVelviren.forEach {
            // Null entries in the list are skipped without creating a view.
            if (it != null) {
                addAutopaymentView(it, velviren)
            }
        }
    }

    private fun showNoCard() {
        binding.cardName.text = getString(LicenseDialogText.noCard)
        // Uses the no-card colour resource when a context is attached, and yellow otherwise. The
        // larger 18sp text differs from the 13sp used for a real card.
        binding.cardNumber.setTextColor(context?.let { ContextCompat.getColor(it, ButtonTextColor.noCard) } ?: Color.YELLOW)
        binding.cardNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)


    }

    private fun showCard() {
        binding.cardName.text = selectedCard?.cardName

        // A null or empty card name falls back to the default name string.
        if (binding.cardName.text.isNullOrEmpty()) {
            binding.cardName.setText(getString(LicenseDialogText.defaultCardName))
        }

        binding.cardNumber.text = selectedCard?.cardNumber

        updateSectionVisibility()

        // Only VISA, MASTERCARD and AMEX set a logo. Any other value leaves the previous image
        // unchanged.
        val logoResId: Int? = when (selectedCard?.logo) {
            BankCard.CardLogo.VISA -> AddBtnBg.visaLogo
            BankCard.CardLogo.MASTERCARD -> AddBtnBg.mastercardLogo
            BankCard.CardLogo.AMEX -> AddBtnBg.amexLogo
            else -> null
        }

        logoResId?.let { binding.cardLogo.setImageResource(it) }

    }

    // The add button is hidden once every autopayment section has at least one item
    private fun updateSectionVisibility() {
        // Counts the non-empty sections. This method only shows sections and never hides them. For
        // example, with top-up and credit filled the count is 2, so a main account keeps the add
        // button.
        var sectionCount = 0

        if (binding.topupList.childCount != 0) {
            ViewVisibilityUtils.showViews(binding.topupCard, binding.topupContent, binding.topupTitle)
            sectionCount++
        }

        if (binding.creditList.childCount != 0) {
            ViewVisibilityUtils.showViews(binding.creditCard, binding.creditContent, binding.creditTitle)
            sectionCount++
        }

        if (binding.autoprolongList.childCount != 0) {
            ViewVisibilityUtils.showViews(binding.autoprolongCard, binding.autoprolongContent, binding.autoprolongTitle)
            sectionCount++
        }

        if (sectionCount == 3) {
            binding.addAutopayment.hide()
        } else if (AccountData.getStored()?.isMain == true) {
            binding.addAutopayment.show()
        }
    }

}
