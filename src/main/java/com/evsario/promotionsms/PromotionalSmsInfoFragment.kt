package com.evsario.promotionsms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.evsario.promotionsms.data.model.PromoSmsConsent
import com.evsario.promotionsms.viewmodel.PromotionalSmsViewModel
import javax.inject.Inject
import app.prefs.Preferences
import com.evsario.promotionsms.databinding.PromotionSmsBinding

/**
 * Displays the promotional SMS consent information.
 *
 * Arguments:
 * - "description": The main consent text
 * - "show_marketing": Whether to show the marketing text (default false)
 */
class PromotionalSmsInfoFragment : Hilt_PromotionalSmsInfoFragment() {

    private val consentViewModel by viewModels<PromotionalSmsViewModel>()

    @Inject
    lateinit var prefs: Preferences

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    private val viewBinding: PromotionSmsBinding
        get() = binding!!

    private var binding: PromotionSmsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        binding = PromotionSmsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load consent data for marketing texts
        consentViewModel.loadConsent()
        consentViewModel.consent.observe(viewLifecycleOwner) { consent ->
            consent?.let { bindConsent(it) }
        }

        // A missing argument gives an empty description, which bindConsent then fills from the
        // consent data.
        val description = arguments?.getString(ARG_DESCRIPTION) ?: ""
        // getBoolean already returns false for a missing key.
        val showMarketing = arguments?.getBoolean(ARG_SHOW_MARKETING) ?: false

        viewBinding.descriptionText.text = description

        // Show/hide marketing section based on the show_marketing argument
        if (showMarketing) {
            viewBinding.marketingText.visibility = View.VISIBLE
        } else {
            viewBinding.marketingText.visibility = View.GONE
        }

        viewBinding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    private fun bindConsent(consent: PromoSmsConsent) {
        // Only "ru" and "ka" have dedicated texts; any other language falls back to the default
        // text.
        val lang = prefs.selectedLanguage2

        // Description text (may already be set from arguments, but update if empty)
        if (viewBinding.descriptionText.text.isNullOrEmpty()) {
            val description = when (lang) {
                "ru" -> consent.infoText1.ru
                "ka" -> consent.infoText1.ge
                else -> consent.infoText1.en
            }
            viewBinding.descriptionText.text = description
        }

        // Marketing label
        viewBinding.marketingText.text = when (lang) {
            "ru" -> consent.infoText2.ru
            "ka" -> consent.infoText2.ge
            else -> consent.infoText2.en
        }
    }

    companion object Factory {
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_SHOW_MARKETING = "show_marketing"

        /**
         * Create a new instance with the consent description and marketing visibility.
         *
         * @param description The main consent text to display
         * @param showMarketing Whether to show the marketing text
         */
        fun newInstance(description: String, showMarketing: Boolean): PromotionalSmsInfoFragment {
            // Values go into the arguments bundle so they are restored when the fragment is
            // recreated.
            return PromotionalSmsInfoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_DESCRIPTION, description)
                    putBoolean(ARG_SHOW_MARKETING, showMarketing)
                }
            }
        }
    }
}
