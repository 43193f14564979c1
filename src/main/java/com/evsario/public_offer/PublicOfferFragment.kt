/*
 * Shows a public offer text supplied by OfferViewModel and lets the user accept or cancel it.
 * Accepting either opens the registration flow through a deep link carrying the phone number
 * (registration mode) or asks the view model to refresh the offer. Error events from the view
 * model close the screen, and the way it closes depends on whether the host activity implements
 * NavigationCallbacks. The same check also changes the layout. The loading indicator is driven by
 * the base class through onPositive and onNegative.
 */
package com.evsario.public_offer

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evsario.app_logs.AppLogger
import com.evsario.components.NavigationCallbacks
import com.evsario.components.OnceValue
import com.evsario.data.ussdmenu.Error
import com.evsario.public_offer.databinding.FragmentPublicOfferBinding
import com.evsario.public_offer.domain.OfferViewModel
import javax.inject.Inject
import app.navigation2.ContentUriProvider
import app.navigation2.IntentFactory
import app.navigation3.NavAnimOptions
import app.ui.extensions.dpToPx
import by.kirich1409.viewbindingdelegate.viewBinding

class PublicOfferFragment : PublicOfferFragmentBase(PublicOfferLayouts.publicOfferLayout) {

    @Inject lateinit var intentBuilder: IntentFactory
    @Inject lateinit var appLogs: AppLogger
    @Inject lateinit var deeplinks: ContentUriProvider

    private val args by navArgs<PublicOfferFragmentArgs>()
    /**
     * Lazy, so the arguments Bundle is read only on first use, once the fragment has its
     * arguments.
     */
    private val isRegistration by lazy { args.isRegistration }

    private val viewModel by viewModels<OfferViewModel>()
    /**
     * Binds to the view the base class already inflated, so it is usable only while that view
     * exists.
     */
    private val binding by viewBinding { fragment: Fragment -> FragmentPublicOfferBinding.bind(fragment.requireView()) }

    private fun onCancelClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun showMessage(message: String?) {
        binding.contentTextView.text = message
    }

    private fun handleResult(event: OnceValue<Error?>) {
        // Continues only when take() yields a non-null value; a null result ends the handler
        // without navigating.
        event.take() ?: return
        // Outside a navigation host activity: close it and open a new screen instead
        if (activity !is NavigationCallbacks) {
            activity?.finish()
            startActivity(intentBuilder.createMainIntent())
            return
        }

        findNavController().navigateUp()
    }

    private fun onSubmitClicked(view: View) {
        if (isRegistration) {
           // The true flag and the phone number from the navigation arguments are passed into the
           // registration deep link.
           val uri = deeplinks.getRegistrationUri(true, args.phoneNumber)
           val options = NavAnimOptions.createNavOptions()
           val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
           findNavController().navigate(request, options)
        } else {
            viewModel.refreshOffer()
        }
    }

    override fun onNegative() = dismissLoading()

    override fun onPositive() = showLoading()

    override fun onResume() {
        super.onResume()
        val callbacks = activity
        // Calls onRetry on every resume, including when returning to this screen, but only inside
        // a NavigationCallbacks host.
        if (callbacks is NavigationCallbacks)
            callbacks.onRetry()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            cancel.setOnClickListener(::onCancelClicked)
            // Inside a NavigationCallbacks host, cancel and the title are hidden and the accept
            // button is retitled and lifted by 64 dp; the cast requires the button's parent to be
            // a LinearLayout.
            if (activity is NavigationCallbacks) {
                cancel.isVisible = false
                acceptButton.text = getString(PublicOfferStrings.publicOfferTitleString)
                title.isVisible = false
                (acceptButton.layoutParams as LinearLayout.LayoutParams)
                    .bottomMargin = dpToPx(64)
            }
        }

        // Clears any loading indicator before the first load starts.
        dismissLoading()
        appLogs.logMessage("Open PublicOffer_form")
        viewModel.offerLiveData
            .observe(viewLifecycleOwner, ::showMessage)
        viewModel.errorLiveData
            .observe(viewLifecycleOwner, ::handleResult)

        // Runs after both observers are registered, so its results reach showMessage and
        // handleResult.
        viewModel.loadOffer()

        with(binding) {
            acceptButton.setOnClickListener(::onSubmitClicked)
        }

    }
}
