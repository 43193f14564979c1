/*
 * Shows a subscriber's autopayments in three lists (types 0, -10 and -12) together with the
 * selected bank card, and lets the user add, edit or delete entries. onViewCreated wires LiveData
 * observers and calls loadVelviren; onVelvirenLoaded stores the result, asks for bank cards when
 * the account has one, and inflates a row per autopayment, while onCardsLoaded picks the default
 * card. The fields selectedCard and velviren outlive view recreation and are cleared only by a
 * Refresh broker event. Deleting goes through a confirm dialog to the view model, and
 * onAutopaymentResult then clears the lists and reloads.
 */
package ge.beeline.odp.mvvm.finances.velviren

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.evsario.components.BaseFragment
import com.evsario.components.BaseViewModel
import com.evsario.components.Event
import com.evsario.components.Resource
import com.evsario.data.model.AccountData
import com.evsario.data.model.BankCard
import com.evsario.data.model.BankCards
import com.evsario.data.model.MATSAutoPayment
import com.evsario.data.model.MATSVelviRen
import com.evsario.data.ussdmenu.Error

import alerts.Dialogs

import databinding.FragmentAutopaymentsBinding
import databinding.ItemAutopaymentBinding

import dialogs.ConfirmDialog

import events.BrokerEvent
import events.EventBroker

import extensions.getColorCompat
import extensions.gone
import extensions.hide
import extensions.setStartDrawable
import extensions.show
import extensions.showToast
import extensions.visible

import ge.beeline.odp.App
import ge.beeline.odp.mvvm.finances.velviren.limit.AutopaymentByLimitEditFragment

import javax.inject.Inject

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

import navigation.ConstantsUtils

import evsario.com.odp_utils.CardNumberFormatter
import evsario.com.odp_utils.ViewStyler

import resources.R

import serialization.Encoder

class VelvirenFragment : BaseFragment() {

    private lateinit var binding: FragmentAutopaymentsBinding

    @Inject
    lateinit var factory: VelvirenViewModelFactory

    @Inject
    lateinit var eventBroker: EventBroker

    private val viewModel: VelvirenViewModel by viewModels { factory }

    /**
     * Survives view recreation; while non-null, onViewCreated redraws it directly instead of
     * observing bank cards.
     */
    private var selectedCard: BankCard? = null

    /**
     * Last loaded result; null means the lists must be reset, and its data is passed as DATA to
     * the add screen.
     */
    private var velviren: MATSVelviRen? = null

    init {
        // Injection runs at construction, before the lazy viewModels delegate first reads factory.
        App.instance().appComponent().financesComponent().inject(this)
    }

    private fun applyCardStyles() {
        // Dims all three sections; updateAddButtonVisibility reactivates each one that has rows.
        ViewStyler.setInactive(
            binding.topupCard, binding.topupContainer, binding.topupTitle,
            binding.creditCard, binding.creditContainer, binding.creditTitle,
            binding.autoprolongCard, binding.autoprolongContainer, binding.autoprolongTitle
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A Refresh event drops the cached card and velviren, so the next onViewCreated
        // rebuilds everything from scratch.
        lifecycleScope.launch {
            // CREATED keeps collecting while the view is destroyed on the back stack, so a Refresh
            // arriving then still clears the cache before the view returns.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    eventBroker.events.filterIsInstance<BrokerEvent.Refresh>().collect {
                        selectedCard = null
                        velviren = null
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAutopaymentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override val baseViewModel: BaseViewModel
        get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Postpaid accounts get a different start icon on the add button.
        if (AccountData.getCurrent()?.isPostpaid == true) {
            binding.addAutopayment.setStartDrawable(R.drawable.ic_add_autopayment)
        }

        // No velviren are held on the first entry or after a Refresh event. In that case the
        // three lists are cleared and the cards dimmed before reloading.
        if (velviren == null) {
            binding.topupList.removeAllViews()
            binding.creditList.removeAllViews()
            binding.autoprolongList.removeAllViews()

            binding.cardContainer.gone()

            applyCardStyles()
        }

        binding.cardContainer.visible()

        binding.cardContainer.setOnClickListener { onCardContainerClick(it) }

        if (AccountData.getCurrent()?.isMain == true) {
            binding.addAutopayment.visibility = View.VISIBLE
        } else {
            binding.addAutopayment.visibility = View.INVISIBLE
        }

        // The button stays gone until updateAddButtonVisibility finds a missing kind for a main
        // account.
        binding.addAutopayment.gone()
        binding.addAutopayment.setOnClickListener { onAddAutopaymentClick(it) }

        // Observers are tied to viewLifecycleOwner, so they drop with the view and are registered
        // again on each onViewCreated.
        viewModel.autopaymentResult.observe(viewLifecycleOwner, ::onAutopaymentResult)

        if (selectedCard != null) {
            binding.cardNumber.setTextColor(Color.BLACK)
            binding.cardNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            showCardInfo()
        } else {
            viewModel.bankCards.observe(viewLifecycleOwner, ::onCardsLoaded)
        }

        viewModel.velviren.observe(viewLifecycleOwner, ::onVelvirenLoaded)

        // Reloads on every view creation, even when velviren is cached, because the new binding
        // starts with empty lists.
        viewModel.loadVelviren()
    }

    override fun onLoadingStarted(tag: String) {
        // The tag is matched against class names: BankCards drives the card spinner, Error a
        // blocking dialog, anything else the main progress bar.
        when (tag) {
            BankCards::class.java.name -> {
                binding.cardProgress.show()
                binding.cardContainer.hide()
            }
            Error::class.java.name -> {
                showProgressDialog()
            }
            else -> {
                binding.progress.show()
            }
        }
    }

    override fun onLoadingFinished(tag: String) {
        when (tag) {
            BankCards::class.java.name -> {
                binding.cardProgress.hide()
                binding.cardContainer.show()
            }
            Error::class.java.name -> {
                hideProgressDialog()
            }
            else -> {
                binding.progress.hide()
            }
        }
    }

    private fun showNoCard() {
        binding.cardTitle.text = getString(R.string.no_bank_card)
        // Falls back to yellow when the fragment is detached and context is null.
        binding.cardNumber.setTextColor(
            context?.getColorCompat(R.color.no_card_text) ?: Color.YELLOW
        )
        binding.cardNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    }

    private fun showCardInfo() {
        binding.cardTitle.text = selectedCard?.title
        // A null or empty card title is replaced with the default name.
        if (binding.cardTitle.text.isNullOrEmpty()) {
            binding.cardTitle.setText(R.string.bank_card_default_name)
        }

        binding.cardNumber.text = selectedCard?.maskedNumber

        updateAddButtonVisibility()

        // Only VISA, MASTERCARD and AMEX set an image; any other logo leaves the previous image in
        // place.
        selectedCard?.cardLogo?.let { cardLogo ->
            val logo = when (cardLogo) {
                BankCard.CardLogo.VISA -> R.drawable.ic_visa
                BankCard.CardLogo.MASTERCARD -> R.drawable.ic_mastercard
                BankCard.CardLogo.AMEX -> R.drawable.ic_amex
                else -> null
            }
            logo?.let {
                binding.cardLogo.setImageResource(it)
            }
        }
    }

    private fun updateAddButtonVisibility() {
        // Counts non-empty lists; with topup and credit filled the count is 2, so a main account
        // still sees the button, while a count of 3 hides it. Below 3 on a non-main account the
        // visibility is left unchanged.
        var filledCount = 0

        if (binding.topupList.childCount != 0) {
            ViewStyler.setActive(binding.topupCard, binding.topupContainer, binding.topupTitle)
            filledCount++
        }

        if (binding.creditList.childCount != 0) {
            ViewStyler.setActive(binding.creditCard, binding.creditContainer, binding.creditTitle)
            filledCount++
        }

        if (binding.autoprolongList.childCount != 0) {
            ViewStyler.setActive(binding.autoprolongCard, binding.autoprolongContainer, binding.autoprolongTitle)
            filledCount++
        }

        // Every autopayment kind is already present, so nothing is left to add
        if (filledCount == 3) {
            binding.addAutopayment.gone()
        } else if (AccountData.getCurrent()?.isMain == true) {
            binding.addAutopayment.visible()
        }
    }

    private fun addAutopaymentViews(velviren: MATSVelviRen) {
        // Keeps rows of type 0 or with statusID 1; a type -10 row with status 2 is skipped, a type
        // 0 row with status 2 is kept.
        val skipped = velviren.filter { it.autopayType != 0 && it.statusID != 1 }
        velviren.filter { !skipped.contains(it) }.forEach { addAutopaymentView(it, velviren) }
    }

    private fun addAutopaymentView(autopayment: MATSAutoPayment, velviren: MATSVelviRen) {
        // topupList only supplies layout params; the row is attached to its matching list below.
        val autopaymentBinding = ItemAutopaymentBinding.inflate(layoutInflater, binding.topupList, false)

        // Shows the last nine characters formatted, so "995555123456" becomes the formatted
        // "555123456".
        autopaymentBinding.paymentNumber.text = autopayment.paymentNumber
            .takeLast(9)
            .let { CardNumberFormatter.format(it) }

        // Type 0 rows show text; other types show an icon in place of the description.
        if (autopayment.autopayType == 0) {
            autopaymentBinding.description.text = autopayment.descriptionText
        } else {
            autopaymentBinding.description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_autopayment_type, 0, 0, 0)
        }

        if (autopayment.isActive) {
            autopaymentBinding.statusIcon.setImageResource(R.drawable.ic_status_active)
        } else {
            autopaymentBinding.statusIcon.setImageResource(R.drawable.ic_status_inactive)
        }

        // A type other than 0, -10 or -12 is inflated but added to no list, so it never shows or
        // counts.
        when (autopayment.autopayType) {
            0 -> binding.topupList.addView(autopaymentBinding.root)
            -10 -> binding.autoprolongList.addView(autopaymentBinding.root)
            -12 -> binding.creditList.addView(autopaymentBinding.root)
        }

        autopaymentBinding.menuButton.setOnClickListener {
            showItemMenu(autopaymentBinding, autopayment, velviren, it)
        }

        // Called per row so the button state follows the lists as they fill.
        updateAddButtonVisibility()
    }

    private fun showItemMenu(
        autopaymentBinding: ItemAutopaymentBinding,
        autopayment: MATSAutoPayment,
        velviren: MATSVelviRen,
        anchor: View
    ) {
        val popup = PopupMenu(autopaymentBinding.root.context, anchor)
        popup.inflate(R.menu.autopayment_actions)

        // Edit is offered only for type 0; any non-delete item opens the limit edit screen.
        if (autopayment.autopayType != 0) {
            popup.menu.removeItem(R.id.action_edit)
        }

        popup.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.action_delete) {
                ConfirmDialog.show(
                    childFragmentManager,
                    getString(R.string.delete_autopayment_confirmation),
                    true
                ) {
                    // The outcome comes back through autopaymentResult to onAutopaymentResult.
                    viewModel.deleteAutopayment(autopayment)
                }
            } else {
                findNavController().navigate(
                    R.id.autopaymentByLimitEditFragment,
                    AutopaymentByLimitEditFragment.newArguments(
                        velviren.data.accountNumber,
                        selectedCard?.id ?: 0L,
                        autopayment
                    )
                )
            }
            // Returning true marks the click as handled.
            true
        }
        popup.show()
    }

    private fun onCardContainerClick(view: View) {
        findNavController().navigate(
            R.id.bankCardsFragment,
            null,
            ConstantsUtils.defaultNavOptions()
        )
    }

    private fun onCardsLoaded(result: Resource<BankCards>) {
        when (result) {
            is Resource.Success -> {
                // Only the first successful load picks a card; a later emission leaves the chosen
                // card untouched.
                if (selectedCard == null) {
                    if (!result.value.isNullOrEmpty()) {
                        // If cards exist but none is default, selectedCard stays null and the card
                        // fields are left as they were.
                        result.value?.firstOrNull { it.isDefault }?.let {
                            selectedCard = it

                            binding.cardNumber.setTextColor(Color.BLACK)
                            binding.cardNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                            showCardInfo()
                        }
                    } else {
                        showNoCard()
                    }
                }
            }
            is Resource.Failure -> {
                result.value.value?.let {
                    context?.let { c ->
                        Dialogs.showError(c, it, "")
                    }
                }
            }
        }
    }

    private fun onVelvirenLoaded(result: Resource<Event<MATSVelviRen>>) {
        when (result) {
            is Resource.Success -> {
                result.value.value?.let { velviren ->
                    if (velviren.data.hasBankCard) {
                        viewModel.loadBankCards()
                    } else {
                        showNoCard()
                    }

                    // The result is kept even when empty, so its account data is available
                    // to the add screen.
                    this.velviren = velviren
                    // Rows are added only when the result has entries.
                    if (velviren.isNotEmpty()) {
                        addAutopaymentViews(velviren)
                    }
                }
            }
            is Resource.Failure -> {
                result.value.value?.let {
                    context?.let { c ->
                        Dialogs.showError(c, it, "")
                    }
                }
            }
        }
    }

    private fun onAddAutopaymentClick(view: View) {
        findNavController().navigate(
            R.id.addAutopaymentFragment,
            bundleOf(
                "DATA" to Encoder.encode(velviren?.data),
                "DATA2" to (selectedCard?.id ?: 0L),
                // Autopayment kinds that can still be added
                "DATA3" to ArrayList<String>().apply {
                    // Lists the kinds whose list is empty; with topup filled on a prepaid account
                    // this gives ["-10", "-12"].
                    if (binding.topupList.childCount == 0) {
                        add(0.toString())
                    }
                    if (binding.autoprolongList.childCount == 0) {
                        add("-10")
                    }
                    // Needs isPostpaid to be exactly false, so a null current account also
                    // excludes -12.
                    if (binding.creditList.childCount == 0 && AccountData.getCurrent()?.isPostpaid == false) {
                        add("-12")
                    }
                }
            ),
        )
    }

    private fun onAutopaymentResult(result: Resource<Event<Pair<Error, MATSAutoPayment>>>) {
        when (result) {
            is Resource.Success -> {
                // The toast appears for both outcomes; only a non-error result resets the sections
                // and reloads.
                result.value.value?.let { (error, autopayment) ->
                    context?.let { c ->
                        c.showToast(error.text)
                    }
                    if (!error.isError) {
                        // Lists are emptied first so the reload through onVelvirenLoaded does not
                        // append duplicate rows.
                        binding.topupList.removeAllViews()
                        binding.creditList.removeAllViews()
                        binding.autoprolongList.removeAllViews()

                        applyCardStyles()

                        // The view model is updated before loadVelviren, so the reload runs after
                        // the change is recorded.
                        viewModel.updateAutopayment(autopayment)
                        viewModel.loadVelviren()
                    }
                }
            }
            is Resource.Failure -> {
                result.value.value?.let {
                    context?.let { c ->
                        Dialogs.showError(c, it, "")
                    }
                }
            }
        }
    }
}
