/*
 * Displays one special offer, chosen by the offerId navigation argument from the list the view
 * model loads, and turns the user's taps into one of several actions: going back, a top-up
 * deeplink, a confirmed submission, a payment-URL request, or a card payment. Card payments go
 * either to an external card activity or to a view-model transaction check. onViewCreated
 * registers LiveData observers and starts loading. The offers result reaches findOffer, which
 * binds the matching offer's views and click handlers, and later results come back through the
 * paymentUrl, submitResult and transactionResult observers. Amex navigation events from the event
 * broker pass their URL to the view model.
 */
package com.evsario.special_offers.presentation

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.NavigationCallbacks
import com.evsario.components.OnceValue
import com.evsario.data.model.AccountData
import com.evsario.data.model.Card
import com.evsario.data.model.SpecialOffer
import com.evsario.data.model.Transaction
import com.evsario.data.ussdmenu.Error
import com.evsario.pick_card_presentation.PickCardLayout
import com.evsario.special_offers.R
import com.evsario.special_offers.databinding.FragmentSpecialOfferBinding
import com.evsario.special_offers.databinding.LayoutSpecialOfferInfoRowBinding
import com.evsario.special_offers.domain.SpecialOffersViewModel
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import com.evsario.ui_kit.dialog.TransactionDetailDialogFragment
import app.crypto.Crypto
import dagger.hilt.android.AndroidEntryPoint
import app.navigation2.ContentUriProvider
import app.navigation2.IntentFactory
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.ui.extensions.hide
import app.ui.extensions.openUrl
import app.ui.extensions.show
import app.ui.extensions.showToastMessage
import app.codes.CodeFilter
import app.codes.ServiceCode
import icons.IconLoader
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.log.AppLog
import app.prefs.Preferences
import app.view.SettingsView

/**
 * Shows a special offer and lets the user accept it or pay for it.
 */
@AndroidEntryPoint
class SpecialOfferFragment : SpecialOfferFragmentBase(R.layout.fragment_special_offer) {

    private val binding by viewBinding(FragmentSpecialOfferBinding::bind)

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * but not the fragment itself.
     */
    private val viewModel: SpecialOffersViewModel by viewModels()

    /**
     * Hands the same view model instance to the base class under the BaseViewModel type.
     */
    override fun getViewModel(): BaseViewModel = viewModel

    private val navArgs by navArgs<SpecialOfferFragmentArgs>()

    /**
     * Lazy, so the navigation arguments are read on first use rather than at construction, before
     * the fragment has its arguments.
     */
    private val offerId by lazy { navArgs.offerId }

    @Inject
    lateinit var eventBroker: EventBroker

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var crypto: Crypto

    @Inject
    lateinit var smartSurvey: SettingsView

    @Inject
    lateinit var deeplinks: ContentUriProvider

    @Inject
    lateinit var intentBuilder: IntentFactory

    @Inject
    lateinit var iconLoader: IconLoader

    @Inject
    lateinit var featuresAccess: CodeFilter

    override fun onResume() {
        super.onResume()
        // A null result from findOffer clears the title; bindPickCard later sets it to the offer's
        // category text, so whichever runs last wins.
        activity?.title = viewModel.findOffer(offerId)?.title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
        // registered again when it is recreated.
        viewModel.offers.observe(
            viewLifecycleOwner,
            Observer { result: OnceValue<SpecialOffer.SpecialOffers> -> findOffer(result) },
        )
        viewModel.loadOffers()
        viewModel.paymentUrl.observe(
            viewLifecycleOwner,
            Observer { result: OnceValue<String> -> showMessage(result) },
        )
        viewModel.submitResult.observe(
            viewLifecycleOwner,
            Observer { result: EventResult<Any> -> handleError(result) },
        )
        viewModel.transactionResult.observe(
            viewLifecycleOwner,
            Observer { result: EventResult<Any> -> showPaymentResult(result) },
        )

        // run gives the block access to eventFlow; the launched job is tied to the view lifecycle,
        // and repeatOnLifecycle restarts collection each time the fragment reaches CREATED.
        eventBroker.run {
            viewLifecycleOwner.lifecycleScope.launch {
                this@SpecialOfferFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        eventFlow
                            .filter { it is NavigationEvent.Amex }
                            .collectLatest {
                                // The cast cannot fail because the filter above lets through only
                                // Amex events.
                                handleUrl((it as NavigationEvent.Amex).url)
                            }
                    }
                }
            }
        }
    }

    override fun onNegative() {
        // Answering no hides the loading indicator, while answering yes shows it.
        dismissLoading()
    }

    override fun onPositive() {
        showLoading()
    }

    private fun handleUrl(url: String) {
        // Empty and whitespace-only URLs are logged and never passed to the view model.
        if (url.isNotBlank()) {
            viewModel.loadUrl(url)
        } else {
            AppLog.error("Url not provided!")
        }
    }

    /**
     * Picks the gateway from the checked radio button; with neither gateway checked, nothing
     * happens. save is passed on as the card's reusable flag or to the user-card intent.
     */
    private fun startPayment(
        save: Boolean,
        offer: SpecialOffer,
    ) {
        prefs.onboardingShown = true

        when (binding.pickCardLayout.radioGroup.checkedRadioButtonId) {
            R.id.gate_amex -> {
                // A new Amex card built with isReusable taken from save; the request's URL and
                // endpoint path are passed to the external card activity.
                val card = Card.NewCard(isAmex = true, addedOnTimestamp = -1, isReusable = save)
                val action = topup.TopUpAction.OfferCodeAction(offer.id)
                val request = topup.TopUpRequest(
                    card,
                    topup.Recipient.NoRecipient,
                    action,
                    prefs,
                    crypto,
                    null,
                )
                val url = request.buildUrl()
                val params = request.endpointPath
                // context is null once the fragment is detached, in which case no activity is
                // started.
                context?.startActivity(
                    intentBuilder.createAmexCardBuilderIntent(url, params),
                )
            }
            R.id.gate_user_card -> {
                context?.startActivity(intentBuilder.createTbsCardBuilderIntent(save))
            }
        }
    }

    private fun bindOffer(offer: SpecialOffer) {
        binding.title.text = offer.title
        binding.button.text = offer.buttonText
        binding.description.text = offer.longDescription

        // Absolute banner URLs (any starting with "http", which includes https) are used as they
        // are; otherwise the stored or default host is prefixed with no separator added, so
        // "img/a.png" becomes host + "img/a.png".
        val url = offer.bannerUrl.takeIf { it.startsWith("http") }
            ?: (prefs.getString("KEY_URL_HOST", "https://odp.operator.example/") + offer.bannerUrl)
        binding.banner.loadUrl(url)

        // With no stored account the balance counts as 0.0, so any OptIn offer with a positive
        // price disables the button; for example, a price of 5.0 against a balance of 3.0 also
        // disables it.
        val userBalance = AccountData.getStored()?.balances?.currentBalance?.value ?: 0.0
        if ("OptIn" == offer.buttonAccept && offer.getPrice() > userBalance) {
            binding.button.isEnabled = false
        } else {
            binding.button.isEnabled = true
            val userData = AccountData.getStored()
            // A null stored account falls through to the enabled background, matching the choice
            // made in bindPickCard.
            if (userData != null && !userData.isSegmentFlagSet()) {
                binding.button.setBackgroundResource(R.drawable.general_special_offer_btn_disabled_bg)
                binding.button.setTextColor(ContextCompat.getColor(requireContext(), R.color.btn_enabled_text_color))
            } else {
                binding.button.setBackgroundResource(R.drawable.general_special_offer_btn_enabled_bg)
                binding.button.setTextColor(ContextCompat.getColor(requireContext(), R.color.btn_enabled_text_color))
            }
        }

        val list = offer.list
        if (!list.isNullOrEmpty()) {
            for (row in list) {
                // attachToRoot is false, so each row is added explicitly below; rows with a
                // non-positive icon id have their icon hidden.
                val include = LayoutSpecialOfferInfoRowBinding.inflate(
                    layoutInflater,
                    binding.container,
                    false,
                )
                include.label.text = row.label
                include.value.text = row.valuetext
                if (row.icon > 0) {
                    include.icon.setImageDrawable(iconLoader.load(row.icon))
                } else {
                    include.icon.hide()
                }
                binding.container.addView(include.root)
            }
        }

        bindPickCard(offer)

        // Set last so the handler captures the offer that was just bound.
        binding.button.setOnClickListener { v: View -> onButtonClick(offer, v) }
    }

    private fun onButtonClick(
        offer: SpecialOffer,
        view: View,
    ) {
        prefs.onboardingShown = false

        // buttonAccept selects the action: "OK" goes back, "TopUp" sends a deeplink event, and
        // every other value, OptIn included, asks for confirmation before submitting.
        when (offer.buttonAccept) {
            "OK" -> {
                findNavController().navigateUp()
            }

            "TopUp" -> {
                eventBroker.send(NavigationEvent.DeeplinkNavigate(deeplinks.getTopUpUri()))
            }

            else -> {
                val message = getString(R.string.promo_message, offer.title)
                val dialog = ConfirmDialogFragment.Factory.newInstance(message, false)
                dialog.setPositiveListener {
                    confirmSelection(offer, dialog, it)
                }
                // Shown with parentFragmentManager, whereas the card and opt-in confirmations use
                // childFragmentManager.
                dialog.show(parentFragmentManager, null)
            }
        }
    }

    private fun confirmSelection(
        offer: SpecialOffer,
        dialog: ConfirmDialogFragment,
        view: View,
    ) {
        // The outcome arrives through submitResult and is handled by handleError.
        viewModel.submitPayment(offer.selectionCode, offer.id)
        dialog.dismiss()
    }

    private fun bindPickCard(offer: SpecialOffer) {
        // Visible only for OptIn offers when the stored account is the main one; with no stored
        // account it is GONE. The pay button below follows the same rule.
        binding.payWithCardBtn.visibility =
            if ("OptIn" == offer.buttonAccept && AccountData.getStored()?.isMain == true) View.VISIBLE else View.GONE
        binding.pickCardLayout.pickCardLayout.background = null
        binding.pickCardLayout.pickCardLayout.setPadding(0, 0, 0, 0)
        // Same background choice as in bindOffer: the enabled one unless a stored account lacks
        // the segment flag.
        val resId = AccountData.getStored()?.let {
            if (!it.isSegmentFlagSet()) R.drawable.general_special_offer_btn_disabled_bg else R.drawable.general_special_offer_btn_enabled_bg
        } ?: R.drawable.general_special_offer_btn_enabled_bg
        binding.payWithCardBtn.setBackgroundResource(resId)
        binding.pickCardLayout.pickCardBtn.setBackgroundResource(resId)
        binding.pickCardLayout.pickCardTitle.setBackgroundResource(resId)
        binding.payWithCardBtn.setOnClickListener { v: View ->
            v.isSelected = true
            binding.pickCardLayout.pickCardLayout.show()
            // Posted so the scroll runs after layout has measured the newly shown section.
            binding.pickCardLayout.pickCardLayout.post { scrollToPickCard() }
        }
        binding.pickCardLayout.payBtn.apply {
            visibility =
                if ("OptIn" == offer.buttonAccept && AccountData.getStored()?.isMain == true) View.VISIBLE else View.GONE
            tag = offer.selectionCode
            setOnClickListener { v: View -> onOptInClick(offer, v) }
        }
        binding.pickCardLayout.pickCardLayout.setOnPickListener(object : PickCardLayout.OnPickListener { override fun onCardPicked(selected: Card) {
            prefs.onboardingShown = true
            val message = getString(R.string.promo_message, offer.title)
            ConfirmDialogFragment.Factory.show(
                childFragmentManager,
                message,
                false,
            ) {
                val action = topup.TopUpAction.OfferCodeAction(offer.id)
                val request = topup.TopUpRequest(
                    selected,
                    topup.Recipient.NoRecipient,
                    action,
                    prefs,
                    crypto,
                    null,
                )
                // Amex cards go to the external card activity with the request's URL, while other
                // cards are checked through the view model, with the result delivered to
                // showPaymentResult.
                if (selected.isAmex) {
                    val url = request.buildUrl()
                    val params = request.endpointPath
                    context?.startActivity(
                        intentBuilder.createAmexCardBuilderIntent(url, params),
                    )
                } else {
                    viewModel.checkTransaction(offer.selectionCode, selected.id)
                }
            }
        } })
        binding.pickCardLayout.pickCardBtn.setOnClickListener { v: View -> onCardPayClick(offer, v) }
        binding.pickCardLayout.pickCardBtn2.setOnClickListener { v: View -> onAlternatePayClick(offer, v) }
        activity?.title = offer.categoryText
    }

    private fun scrollToPickCard() {
        // Scrolls only when the fragment's root view is a NestedScrollView; otherwise the call
        // does nothing.
        val scroll: NestedScrollView? = view as? NestedScrollView
        scroll?.fullScroll(View.FOCUS_DOWN)
    }

    private fun onOptInClick(
        offer: SpecialOffer,
        view: View,
    ) {
        prefs.onboardingShown = true
        val message = getString(R.string.promo_message, offer.title)
        ConfirmDialogFragment.Factory.show(
            childFragmentManager,
            message,
            false,
        ) {
            // The price is converted to Float, and the URL that comes back is opened by
            // showMessage.
            viewModel.requestPaymentUrl(offer.getPrice().toFloat(), null, offer.selectionCode, null, offer.id)
        }
    }

    private fun onCardPayClick(
        offer: SpecialOffer,
        view: View,
    ) {
        startPayment(save = true, offer = offer)
    }

    private fun onAlternatePayClick(
        offer: SpecialOffer,
        view: View,
    ) {
        startPayment(save = false, offer = offer)
    }

    private fun findOffer(result: OnceValue<SpecialOffer.SpecialOffers>) {
        // Reads with peek, unlike the take used for payment URLs and transactions; if no offer
        // matches offerId, nothing is bound.
        result.peek()?.let { offers ->
            val offer = offers.firstOrNull { it.id == offerId } ?: return@let
            bindOffer(offer)
        }
    }

    private fun showMessage(result: OnceValue<String>) {
        result.take()?.let { url ->
            requireContext().openUrl(url)
        }
    }

    private fun handleError(result: EventResult<Any>) {
        when (result) {
            is EventResult.Failure -> {
                // On failure, the event's string form is shown as a toast.
                result.event.take()?.let {
                    context?.showToastMessage(it.toString())
                }
            }

            is EventResult.Success -> {
                ((result.value as OnceValue<*>).peek() as Error?)?.let {
                    context?.showToastMessage(it.getText())
                    if (featuresAccess.isAllowed(ServiceCode.SMART_SURVEY)) {
                        try {
                            // If the reset throws, the activity is told to cancel, but only when
                            // it implements NavigationCallbacks.
                            smartSurvey.reset()
                        } catch (_: Exception) {
                            (requireActivity() as? NavigationCallbacks)?.onCancel()
                        }
                    }
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun showPaymentResult(result: EventResult<Any>) {
        when (result) {
            is EventResult.Failure -> {
                result.event.take()?.let {
                    // Falls back to "Error" when the failure has no message.
                    context?.showToastMessage(it.message ?: "Error")
                }
            }

            is EventResult.Success -> {
                ((result.value as OnceValue<*>).take() as Transaction?)?.let {
                    TransactionDetailDialogFragment.newInstance(it).show(parentFragmentManager, null)
                }
            }
        }
    }
}
