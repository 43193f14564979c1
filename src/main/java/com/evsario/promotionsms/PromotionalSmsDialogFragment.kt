/*
 * Shows a non-cancelable dialog that asks the user to accept or decline promotional SMS. When the
 * view is created, it asks the view model to load the consent data and observes it, filling in the
 * texts for the selected language and wiring up the buttons. It also observes the submit result,
 * showing the server message or an error. Accept, decline and the details button each record in
 * preferences that the prompt was handled, open an info dialog and dismiss this one.
 */
package com.evsario.promotionsms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.errors.describeError
import app.prefs.Preferences
import app.ui.extensions.openUrl
import app.ui.extensions.showMessageDialog
import com.evsario.components.DimenRes
import com.evsario.components.EventResult
import com.evsario.components.StringRes
import com.evsario.data.model.AccountData
import com.evsario.promotionsms.data.model.PromoSmsConsent
import com.evsario.promotionsms.data.model.PromoSmsResponse
import com.evsario.promotionsms.databinding.FragmentPromoSmsDialogBinding
import com.evsario.promotionsms.viewmodel.PromotionalSmsViewModel
import javax.inject.Inject

class PromotionalSmsDialogFragment : Hilt_PromotionalSmsDialogFragment() {
    @Inject
    lateinit var prefs: Preferences
    private val viewModel: PromotionalSmsViewModel by viewModels()
    private var _binding: FragmentPromoSmsDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only non-null
     * between those two calls.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Make dialog non-cancelable (no outside touch / back press to dismiss)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        _binding = FragmentPromoSmsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Extra safety: ensure dialog itself is non-cancelable via touch
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            // Makes the dialog span the full window width while its height follows the content.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so no
        // callback touches a cleared binding.
        viewModel.loadConsent()
        viewModel.consent.observe(viewLifecycleOwner) { consentData ->
            handleConsent(consentData)
        }
        viewModel.submitResult.observe(viewLifecycleOwner) { response ->
            handleResponse(response)
        }
        // This is a placeholder listener until consent data arrives; bindConsent replaces it so
        // the link opens the terms link from the consent data instead.
        binding.formDetailsLink.setOnClickListener {
            openMarketingInfoLink(it)
        }
    }

    private fun markPromoPrompted() {
        // Nothing is recorded when there is no stored account or it has no msisdn, so the prompt
        // is not marked for anyone.
        AccountData.getStored()?.msisdn?.let { msisdn ->
            prefs.setPromoSmsPrompted(msisdn, true)
            prefs.setPromoSmsLastShown(msisdn, System.currentTimeMillis())
        }
    }

    private fun handleConsent(consentData: PromoSmsConsent?) {
        // With null consent the texts stay empty and the accept, decline and details buttons get
        // no listeners.
        if (consentData != null) {
            bindConsent(consentData)
        }
    }

    private fun handleResponse(result: EventResult<PromoSmsResponse>) {
        when(result) {
            is EventResult.Success -> {
                val message = result.value.result.message
                // The positive button closes both the alert and this fragment, since neither can
                // be cancelled any other way.
                AlertDialog.Builder(requireContext(), DimenRes.margin)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(StringRes.titleRes) { dialog, _ ->
                        dialog.dismiss()
                        // Also dismiss this dialog fragment
                        dismiss()
                    }
                    .show()
            }
            is EventResult.Failure -> {
                // An error message is shown only when take() yields a non-null error and the
                // fragment is still attached to an activity.
                result.event.take()?.let { error ->
                    activity?.let { activity -> activity.showMessageDialog(describeError(error, activity)) }
                }
            }
        }
    }

    private fun openMarketingInfoLink(view: View) {
        // "ka" and "ru" pick their localized page, and any other value, including null, falls back
        // to English.
        val lang = prefs.selectedLanguage2
        val url = when (lang) {
            "ka" -> "https://telecom.example/ka/damatebiti-informatsia/pirdapiri-marketingi"
            "ru" -> "https://telecom.example/ru/damatebiti-informatsia/pirdapiri-marketingi"
            else -> "https://telecom.example/en/damatebiti-informatsia/pirdapiri-marketingi"
        }
        requireContext().openUrl(url)
    }

    private fun showInfoDialog(description: String, showMarketingSMSTitle: Boolean) {
        val dlg = PromotionalSmsInfoFragment.newInstance(description, showMarketingSMSTitle)
        // Uses the parent manager so the info dialog can still be shown even though this fragment
        // dismisses itself right afterwards.
        dlg.show(parentFragmentManager, "PromoInfoDialog")
    }

    private fun bindConsent(consentData: PromoSmsConsent) {
        val lang = prefs.selectedLanguage2
        // Only a value of exactly 1 shows the details button; 0 or any other number hides it.
        binding.detailsButton.visibility = if (consentData.showCloseBtn == 1) View.VISIBLE else View.GONE
        binding.detailsButton.setOnClickListener { onDetailsClicked(consentData, it) }
        // The language code "ka" maps to the ge field of the consent texts.
        binding.popupText.text = when (lang) {
            "ka" -> consentData.popupText.ge
            "ru" -> consentData.popupText.ru
            else -> consentData.popupText.en
        }
        binding.acceptButton.setOnClickListener {
            onAcceptClicked(it)
        }
        binding.declineButton.setOnClickListener {
            onDeclineClicked(it)
        }
        binding.formDetailsLink.text = when (lang) {
            "ru" -> consentData.detailsText.ru
            "ka" -> consentData.detailsText.ge
            else -> consentData.detailsText.en
        }
        binding.formDetailsLink.setOnClickListener {
            openTermsLink(lang, consentData, it)
        }
    }

    private fun onAcceptClicked(view: View) {
        // The answer is sent before the dialog is dismissed, and the prompt is marked as handled
        // whether or not the request succeeds.
        viewModel.submitAnswer(true)
        // Mark as prompted regardless of answer (user has responded)
        markPromoPrompted()
        showInfoDialog(getString(StringRes.hintRes), false)
        dismiss()
    }

    private fun onDeclineClicked(view: View) {
        viewModel.submitAnswer(false)
        // Mark as prompted even if declined, so the question counts as answered
        markPromoPrompted()
        showInfoDialog(getString(StringRes.messageRes), false)
        dismiss()
    }

    private fun openTermsLink(
        lang: String?,
        consentData: PromoSmsConsent,
        view: View
    ) {
        // Uses the same language mapping as bindConsent, so the link matches the language of the
        // displayed text.
        val link = when (lang) {
            "ru" -> consentData.detailsLink.ru
            "ka" -> consentData.detailsLink.ge
            else -> consentData.detailsLink.en
        }
        requireContext().openUrl(link)
    }

    private fun onDetailsClicked(consentData: PromoSmsConsent, view: View) {
        // User interacted with details; prompt is considered handled
        markPromoPrompted()
        dismiss()
        val lang = prefs.selectedLanguage2
        // Passes true so the info dialog shows the marketing SMS title, unlike the accept and
        // decline paths.
        showInfoDialog(
            when (lang) {
                "ka" -> consentData.infoText1.ge
                "ru" -> consentData.infoText1.ru
                else -> consentData.infoText1.en
            },
            true
        )
    }
}
