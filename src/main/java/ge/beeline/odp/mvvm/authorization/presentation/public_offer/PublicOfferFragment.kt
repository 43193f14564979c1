/*
 * Shows the public offer text and lets the user accept it during authorization. Injection runs in
 * the constructor, so the view model built from the injected factory is ready by onViewCreated.
 * That method adjusts the layout when the activity is a FlowHost, shows the loader, observes the
 * offer text and the result, then starts loading. Accept either opens registration, when the
 * fromRegistration argument is set, or hands acceptance to the view model.
 */
package ge.beeline.odp.mvvm.authorization.presentation.public_offer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evsario.app_logs.AppLogs
import com.evsario.components.BaseFragment
import com.evsario.components.FlowHost
import com.evsario.data.ussdmenu.Error
import databinding.PublicOfferBinding
import deeplink.Deeplinks
import ge.beeline.odp.App
import ge.beeline.odp.R
import ge.beeline.odp.mvvm.authorization.domain.public_offer.PublicOfferViewModel
import ge.beeline.odp.mvvm.authorization.domain.public_offer.PublicOfferViewModelFactory
import ge.beeline.odp.mvvm.authorization.presentation.registration.RegistrationFragment
import utils.dpToPx
import javax.inject.Inject

class PublicOfferFragment : BaseFragment() {

    @Inject
    lateinit var factory: PublicOfferViewModelFactory

    @Inject
    lateinit var deeplinks: Deeplinks

    @Inject
    lateinit var appLogs: AppLogs

    private lateinit var binding: PublicOfferBinding
    private val viewModel by viewModels<PublicOfferViewModel> { factory }
    private val args by navArgs<PublicOfferFragmentArgs>()

    private val isFromRegistration by lazy {
        args.fromRegistration
    }

    /**
     * Injecting in init fills factory, deeplinks and appLogs before any lifecycle callback, so the
     * lazy viewModels delegate can use the factory on first access.
     */
    init {
        App.get()
            .component()
            .authorizationComponent()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PublicOfferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? FlowHost)?.onResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancel.setOnClickListener {
            findNavController().navigateUp()
        }
        // Inside a FlowHost the screen has no cancel button or title, the accept label reads as
        // continue, and the button gets a 64 dp bottom margin.
        if (activity is FlowHost) {
            binding.cancel.visibility = View.GONE
            binding.accept.text = getString(R.string.public_offer_continue)
            binding.title.visibility = View.GONE
            (binding.accept.layoutParams as LinearLayout.LayoutParams).bottomMargin = dpToPx(64)
        }
        showLoader()
        appLogs.log("Open PublicOffer_form")
        viewModel.offerText().observe(viewLifecycleOwner) {
            binding.offerText.text = it
        }
        // Any non-null result data, taken as Error, closes the screen: navigate up inside a
        // FlowHost, otherwise finish this activity and start the main one by its intent action.
        viewModel.result().observe(viewLifecycleOwner) {
            (it.data() as Error?)?.let {
                if (activity is FlowHost) {
                    findNavController().navigateUp()
                } else {
                    activity?.finish()
                    startActivity(Intent("ge.beeline.odp.intent.action.MAIN_ACTIVITY"))
                }
            }
        }
        // Loading starts only after both observers are attached.
        viewModel.load()
        binding.accept.setOnClickListener {
            if (isFromRegistration) {
                val destination = findNavController().currentDestination
                // Navigating only while this fragment is still the current destination makes a
                // second quick tap do nothing instead of navigating twice.
                if (destination != null && destination.id == R.id.publicOfferFragment) {
                    val bundle = RegistrationFragment.create(true, args.deeplink)
                    findNavController().navigate(R.id.registrationFragment, bundle, deeplinks.navOptions())
                }
            } else {
                viewModel.accept()
            }
        }
    }

    /**
     * Loader requests from BaseFragment map onto its show and hide methods.
     */
    override fun onShowLoader() {
        showLoader()
    }

    override fun onHideLoader() {
        hideLoader()
    }
}
