/*
 * Shows a dialog that asks for a balance report to be sent by email for the date range and file
 * format passed in from the report screen. Dependencies are injected in the constructor, the
 * filter is read lazily from the "DATA" argument, and the start and end dates come from that
 * filter. onViewCreated pre-fills the addresses, keeps the send button in step with the two fields
 * matching, and observes the view model's loading and result streams. Submitting validates,
 * formats the period and calls sendReport. The outcome is then shown as a message and icon, with a
 * refresh on success.
 */
package ge.beeline.odp.mvvm.finances.report.email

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
import androidx.navigation.fragment.findNavController
import com.evsario.components.ApiResult
import com.evsario.data.model.AccountData
import com.evsario.data.model.BalanceReport
import com.evsario.data.ussdmenu.Error
import databinding.DialogReportEmailBinding
import errors.errorMessage
import extensions.hide
import extensions.isNumber
import extensions.show
import ge.beeline.odp.App
import ge.beeline.odp.mvvm.finances.report.ReportFilterLayout
import ge.beeline.odp.mvvm.finances.report.ReportViewModel
import ge.beeline.odp.mvvm.finances.report.ReportViewModelFactory
import java.util.Calendar
import javax.inject.Inject
import evsario.com.odp_utils.Validators
import resources.Colors
import resources.Drawables
import resources.Ids
import resources.Strings
import resources.Styles
import storage.Prefs

class ReportEmailDialogFragment : DialogFragment() {

    @Inject
    lateinit var factory: ReportViewModelFactory

    @Inject
    lateinit var prefs: Prefs

    /**
     * Injection runs in the constructor, so factory and prefs are set before the viewModels
     * delegate first builds the view model.
     */
    init {
        App.instance()
            .appComponent()
            .reportComponent()
            .inject(this)
    }

    private lateinit var binding: DialogReportEmailBinding

    /**
     * Read on first use; if the argument is missing or is not a ReportFilter, the cast fails at
     * that point.
     */
    private val filterArgs: ReportFilterLayout.ReportFilter by lazy {
        arguments?.getSerializable("DATA") as ReportFilterLayout.ReportFilter
    }

    private val startDate: Calendar by lazy {
        filterArgs.startDate
    }
    private val endDate: Calendar by lazy {
        filterArgs.endDate
    }

    private val viewModel: ReportViewModel by viewModels { factory }

    private fun hideProgress() {
        binding.progress.hide()
    }

    /**
     * Used while a request is in flight: it shows the progress indicator and hides the form.
     */
    private fun showContent() {
        binding.progress.show()
        binding.content.hide()
    }

    /**
     * Only the Boolean half of the pair is read; true means loading.
     */
    private fun handleLoading(state: Pair<*, Boolean>) {
        if (state.second) {
            showContent();
        } else {
            // Only the indicator is hidden here; nothing in this class shows the form again, and
            // handleResult shows the result container instead.
            hideProgress();
        }
    }

    private fun handleResult(view: View, state: ApiResult<*>) {
        binding.resultContainer.show()
        binding.resultText.text = when (state) {
            is ApiResult.Data -> {
                // The payload is cast to Error. Its flag picks either the error icon or a view
                // model refresh, and its message is shown in both cases.
                val error = state.data as Error
                if (error.isError()) {
                    binding.resultIcon.setImageResource(Drawables.ic_error)
                } else {
                    viewModel.refresh()
                }
                error.getMessage()
            }
            is ApiResult.Failure -> {
                // getContentIfNotHandled gives the throwable only once, so a re-delivered failure
                // yields null and clears the text.
                val thr = state.event.getContentIfNotHandled() as Throwable?
                if (thr != null) {
                    binding.resultIcon.setImageResource(Drawables.ic_error)
                    errorMessage(thr, view.context)
                } else {
                    null
                }
            }
        }
    }

    private fun onCancelClick(view: View){
        // Returns to the report screen and keeps it on the back stack.
        findNavController().popBackStack(Ids.reportFragment, false)
    }

    /**
     * Each field is checked in turn, and the first invalid one gets the error and focus. The
     * address sent is taken from the repeat field.
     */
    private fun onSubmitClick(view: View) {
        if (!Validators.isValidEmail(binding.email.text)) {
            binding.email.error = getString(Strings.invalid_email)
            binding.email.requestFocus()
            return
        }
        if (!Validators.isValidEmail(binding.emailRepeat.text)) {
            binding.emailRepeat.error = getString(Strings.invalid_email)
            binding.emailRepeat.requestFocus()
            return
        }
        val periodStart = BalanceReport.DATE_PERIOD_FORMAT.format(startDate.time)
        val periodEnd = BalanceReport.DATE_PERIOD_FORMAT.format(endDate.time)
        // The format code is the tag of the checked radio button, so every option needs a tag.
        val target = binding.formatGroup.findViewById<View>(binding.formatGroup.checkedRadioButtonId).tag.toString()
        viewModel.sendReport(
            periodStart,
            periodEnd,
            target,
            binding.emailRepeat.text.toString()
        )
    }

    private fun onCloseClick(view: View) {
        findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, Styles.ReportDialog);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogReportEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The text is set before the watchers below are attached, so these calls do not update the
        // send button.
        if (prefs.getEmail()?.isNotEmpty() == true) {
            binding.email.setText(prefs.getEmail())
            binding.emailRepeat.setText(prefs.getEmail())
        }

        binding.email.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                binding.send.isEnabled = (p0?.toString() ?: "").isNotEmpty() && p0?.toString() == binding.emailRepeat.text.toString()
            }

        })
        binding.emailRepeat.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                binding.send.isEnabled = (p0?.toString() ?: "").isNotEmpty() && p0?.toString() == binding.email.text.toString()
            }

        })

        if(binding.emailRepeat.isNumber){
            // A null current account makes this comparison false, so it gets the standard button
            // background, the same as a business account.
            if(AccountData.getCurrent()?.isBusiness() == false){
                binding.send.setBackgroundResource(Drawables.bg_button_secondary)
            }else{
                binding.send.setBackgroundResource(Drawables.bg_button)
            }
            binding.send.setTextColor(ContextCompat.getColor(requireContext(), Colors.button_text))
            // In this branch the button is enabled whatever the fields contain.
            binding.send.isEnabled = true
        }


        binding.send.setOnClickListener(this::onSubmitClick)
        binding.close.setOnClickListener(this::onCloseClick)

        // The observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.loading.observe(viewLifecycleOwner, this::handleLoading)
        viewModel.result.observe(viewLifecycleOwner) { handleResult(view, it) }

        binding.done.setOnClickListener(this::onCancelClick)

        view.alpha = 0f
        // alphaBy adds 1 to the starting 0, so the view fades fully in over 500 ms.
        view.animate().alphaBy(1f).setDuration(500).start()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        d.window?.let {
            // Half-strength dim behind the dialog, with a transparent window so only the layout's
            // own background shows.
            it.setDimAmount(.5f)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return d
    }

}
