/*
 * Shows a dialog that takes an email address twice and asks the report view model to send a
 * balance report for a date range and operation type. The filter comes from the serializable
 * "DATA" argument, and its start and end dates are formatted with the report date format when
 * sending. The two text fields watch each other, so after each edit the send button is enabled
 * only while the edited field is non-empty and equals the other. The view model's state feed
 * drives the progress fade, and its result feed fills the result panel.
 */
package com.evsario.report.email

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.evsario.components.EventResult
import com.evsario.data.model.AccountData
import com.evsario.data.model.BalanceReport
import com.evsario.data.ussdmenu.Error
import com.evsario.report.ReportColors
import com.evsario.report.ReportDrawables
import com.evsario.report.ReportFilterLayout
import com.evsario.report.ReportStrings
import com.evsario.report.ReportTheme
import com.evsario.report.ReportViewModel
import app.report.binding.ReportEmailDialogFragmentBinding
import app.errors.describeError
import app.ui.extensions.fadeIn
import app.ui.extensions.fadeOut
import app.ui.extensions.hasText
import evsario.com.odp_utils.ParseUtils
import app.prefs.Preferences

class ReportEmailDialogFragment : ReportEmailFragmentBase() {

    /**
     * Read in onViewCreated, so it must be assigned before then, or reading it throws.
     */
    lateinit var prefs: Preferences

    private val viewModel: ReportViewModel by viewModels()

    /**
     * Resolved on first use, which happens in onSendClicked; a missing argument or one of another
     * type makes the cast throw there.
     */
    private val filter: ReportFilterLayout.ReportFilter by lazy {
        arguments?.getSerializable("DATA") as ReportFilterLayout.ReportFilter
    }

    private val startCalendar by lazy {
        filter.startDate
    }
    private val endCalendar by lazy {
        filter.endDate
    }

    private lateinit var binding: ReportEmailDialogFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            ReportTheme.reportThemeRes
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReportEmailDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Filling both fields with the same stored address makes them match from the start.
        if (!prefs.email.isNullOrEmpty()) {
            binding.email.setText(prefs.email)
            binding.emailRepeat.setText(prefs.email)
        }

        // Added after the prefill, so setText above does not trigger these watchers.
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.sendButton.isEnabled =
                    !s?.toString().isNullOrEmpty() && s?.toString() == binding.emailRepeat.text.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.emailRepeat.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.sendButton.isEnabled =
                    !s?.toString().isNullOrEmpty() && s?.toString() == binding.email.text.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // A prefilled address enables the send button right away, styled by the account type
        if (binding.emailRepeat.hasText()) {
            val customerAccountData = AccountData.getStored()
            // Uses the alternate background only when a stored account exists and its segment flag
            // is clear; when no account is stored, the default background is used.
            if (customerAccountData != null && !customerAccountData.isSegmentFlagSet()) {
                binding.sendButton.setBackgroundResource(ReportDrawables.sendButtonBackgroundAlt)
            } else {
                binding.sendButton.setBackgroundResource(ReportDrawables.sendButtonBackground)
            }
            binding.sendButton.setTextColor(
                ContextCompat.getColor(requireContext(), ReportColors.reportBackgroundColor)
            )
            // Needed because the watchers did not fire for the prefilled text.
            binding.sendButton.isEnabled = true
        }

        binding.sendButton.setOnClickListener {
            onSendClicked(it)
        }

        binding.cancelButton.setOnClickListener {
            onCancelClicked(it)
        }

        viewModel.state.observe(
            viewLifecycleOwner,
            Observer {
                // The state is a Pair whose second element is cast to Boolean as the loading flag,
                // so any other type there makes the cast throw.
                onLoadingChanged(it);
            })

        viewModel.reportResult.observe(
            viewLifecycleOwner,
            Observer {
                updateResult(view, it);
            })

        binding.closeButton.setOnClickListener {
            navigateBack(it)
        }

        view.alpha = 0f
        // Starting from alpha 0, alphaBy(1f) fades the view to fully opaque over 500 ms.
        view.animate().alphaBy(1f).setDuration(500).start()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, and the settings are then skipped; a transparent background
        // leaves only the layout's own drawing over a half-strength dim.
        dialog.window?.let { window ->
            window
                .setDimAmount(0.5f)
            window
                .setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }

    private fun hideLoading() {
        // Fades out only the progress view; the content stays as showLoading left it.
        binding.progress.fadeOut()
    }

    private fun showLoading() {
        binding.progress.fadeIn()
        binding.content.fadeOut()
    }

    private fun onLoadingChanged(p: Pair<*, *>) {
        if (p.second as Boolean) showLoading() else hideLoading()
    }

    private fun updateResult(view: View, m: EventResult<Error>) {
        binding.resultContainer.fadeIn()
        binding.resultText.setText(
            when (m) {
                is EventResult.Success -> {
                    // A Success still carries an Error: if it has a code, the error icon is shown;
                    // if not, a report view is tracked. In both cases its text is displayed.
                    val error = (m as EventResult.Success).value as Error
                    if (error.hasCode())
                        binding.resultImage.setImageResource(ReportDrawables.resultErrorIcon)
                    else {
                        viewModel.trackReportView()
                    }
                    error.text
                }
                is EventResult.Failure -> {
                    // peek reads the event without consuming it; a null event sets the result text
                    // to null and leaves the image unchanged.
                    val e = (m as EventResult.Failure).event.peek()
                    if (e != null) {
                        binding.resultImage.setImageResource(ReportDrawables.resultErrorIcon)
                        describeError(e, view.context)
                    } else null
                }
            }
        )
    }

    private fun navigateBack(view: View) {
        val navController = findNavController()
        // Passing false as inclusive keeps the start destination and removes everything above it.
        navController.popBackStack(navController.graph.startDestinationId, false)
    }

    private fun onSendClicked(view: View) {
        // Each field is checked on its own. The first invalid one gets the error and the focus,
        // and the send stops there.
        if (!ParseUtils.isValidEmail(binding.email.text)) {
            binding.email.error = getString(ReportStrings.invalidEmail)
            binding.email.requestFocus()
            return
        }
        if (!ParseUtils.isValidEmail(binding.emailRepeat.text)) {
            binding.emailRepeat.error = getString(ReportStrings.invalidEmail)
            binding.emailRepeat.requestFocus()
            return
        }
        val format = BalanceReport.DATE_PERIOD_FORMAT
        val dateStart = format.format(startCalendar.time)
        val dateEnd = format.format(endCalendar.time)
        // Requires a checked radio button whose tag holds the operation type string.
        val operationType = binding.radioGroup.findViewById<View>(binding.radioGroup.checkedRadioButtonId).tag.toString()
        // Both fields hold the same text here, because the button is enabled only when they match
        // or when both were prefilled from preferences.
        viewModel.loadReport(dateStart, dateEnd, operationType, binding.emailRepeat.text.toString())
    }

    private fun onCancelClicked(view: View) {
        // Goes up one level, unlike the close button, which returns to the graph's start
        // destination.
        findNavController().navigateUp()
    }
}
