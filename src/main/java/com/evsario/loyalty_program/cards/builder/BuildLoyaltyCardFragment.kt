/*
 * Shows a form for adding a loyalty card: the user picks a company or sets a custom name, enters a
 * barcode by typing or scanning, and saves. The chosen company is kept in the company picker
 * view's tag, as a CompanyItem from setCompany or a String from setCardName, and validation and
 * saving both branch on that tag's type. Scanning runs through two launchers built with the
 * fragment: a camera permission request whose block starts the scanner, then the scanner activity
 * whose result fills the barcode field. Saving goes to the view model, and its result LiveData,
 * observed from onViewCreated, is turned into analytics, a toast and sometimes a dialog, or an
 * error.
 */
package com.evsario.loyalty_program.cards.builder

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.data.model.AccountData
import com.evsario.loyalty_program.companies.LoyaltyCompaniesFragment
import com.evsario.loyalty_program.companies.CompanyItem
import databinding.BuildLoyaltyCardBinding
import app.errors2.showError
import app.analytics.loyalty.LoyaltyCardEvent
import app.ui.extensions.setRightDrawableRes
import app.ui.extensions.showToastMessage
import javax.inject.Inject
import loyalty.R
import app.navigation2.IntentFactory
import app.permissions.launchPermission
import app.permissions.requestPermissionsWithBlock
import com.evsario.components.OnceValue
import com.evsario.data.model.Response

class BuildLoyaltyCardFragment : BuildLoyaltyCardFragmentBase() {

    @Inject lateinit var intentBuilder: IntentFactory
    @Inject lateinit var analytics: AnalyticsTracker2

    /**
     * Scoped to this fragment by viewModels() and also handed to the base class through
     * getViewModel.
     */
    private val viewModel: BuildLoyaltyCardViewModel by viewModels()
    /**
     * Assigned in onCreateView, so any use before the view exists throws.
     */
    private lateinit var binding: BuildLoyaltyCardBinding

    
    /**
     * Built as a property so it exists before the fragment starts; its block is the only caller of
     * launchScanner in this class.
     */
    private val cameraPermission: ActivityResultLauncher<Array<String>> = requestPermissionsWithBlock {
        launchScanner()
    }

    
    /**
     * registerForActivityResult must be called before the fragment is started, which a property
     * initializer guarantees.
     */
    private val scanLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onScanResult(it)
        }

    /**
     * This handles touch events for the bar-code text input. A tap on the
     * right-hand drawable inside the input field requests the camera
     * permission, after which the barcode scanner is started.
     */
    private fun handleBarcodeTouch(textInput: AppCompatEditText, view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Index 2 of compoundDrawables is the right-hand drawable, the icon set with
            // setRightDrawableRes.
            val drawableWidth = textInput.compoundDrawables[2].bounds.width()
            // event.x is relative to the field, so the tap hits the icon when it lands in the
            // rightmost drawableWidth pixels, e.g. width 600 and icon 48 means x of 552 or more.
            if (event.x >= textInput.width - drawableWidth) {
                cameraPermission.launchPermission("android.permission.CAMERA")
                // Returning true consumes the tap so the field does not also treat it as a normal
                // touch; false lets the EditText handle it.
                return true
            }
        }
        return false
    }

    
    private fun launchScanner() {
        scanLauncher.launch(intentBuilder.createBarcodeScannerIntent())
    }

    // The scanner reports success with result code 200 and the code in the "DATA" extra
    private fun onScanResult(result: ActivityResult) {
        if (result.resultCode == 200) {
            val code = result.data?.getStringExtra("DATA")
            // setText fires the TextWatcher below, so the save button is re-validated after a
            // scan.
            binding.editBarCode.setText(code)
            context?.showToastMessage("Scanned: $code")
        }
    }

    
    private fun setUpClickListeners() {
        binding.saveButton.apply {
            // The initial enabled state is computed here, before the TextWatcher is attached in
            // onViewCreated.
            isEnabled = viewModel.isValidInput(binding.companyPicker.tag, binding.editBarCode.text.toString())
            setOnClickListener(::onSaveClicked)
        }
        binding.backButton.setOnClickListener(::onBackClicked)
        binding.companyPicker.setOnClickListener(::onCompanyPickClicked)
    }

    
    private fun onSaveClicked(button: View) {
        // A tag of any other type, including null when nothing is picked, makes the click do
        // nothing.
        when (val companyPicker = binding.companyPicker.tag) {
            is CompanyItem -> {
                val barCode = binding.editBarCode.text.toString()
                viewModel.addCard(companyPicker, barCode)

            }
            is String -> {
                val barCode = binding.editBarCode.text.toString()
                viewModel.addCustomCard(companyPicker, barCode)
            }
        }
    }

    private fun onBackClicked(button: View) {
        navigateBack()
    }

    private fun onCompanyPickClicked(view: View) {
        val companyPickerDialog = LoyaltyCompaniesFragment()
        // Not cancelable, so the picker closes only through its own code; it is a child of this
        // fragment via childFragmentManager.
        companyPickerDialog.isCancelable = false
        companyPickerDialog.show(childFragmentManager, null)
    }

    
    private fun observeState() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so
        // handleResponse never runs against a torn-down binding.
        viewModel.result.observe(viewLifecycleOwner) { event ->
            handleResponse(event)
        }
    }

    private fun handleResponse(result: EventResult<OnceValue<Response>>) {
        when (result) {
            is EventResult.Success -> {
                // Only a non-null value from take() is acted on; a null one leads to no analytics,
                // toast or dialog.
                result.value.take()?.let { response ->
                    analytics.trackEvent(LoyaltyCardEvent.SubmitLoyaltyCardEvent)

                    context?.showToastMessage(response.result.text)

                    // When the result carries no code, a BuildLoyaltyCardDialog is shown on top of
                    // the toast.
                    if (!response.result.hasCode()) {
                        BuildLoyaltyCardDialog().show(childFragmentManager, "")
                    }
                }
            }
            is EventResult.Failure -> {
                result.event.take()?.let { error ->
                    context?.showError(error)
                }
            }
        }
    }

    // Method to set the card name programmatically
    fun setCardName(name: String) {
        binding.companyPicker.tag = name
        binding.companyName.text = name
        // The segment flag picks the placeholder artwork; the same check is repeated in
        // clearFields and onViewCreated.
        if (AccountData.getStored()?.isSegmentFlagSet() == true)
            binding.cardImage.setImageResource(R.drawable.segment_placeholder)
        else
            binding.cardImage.setImageResource(R.drawable.default_logo)
        binding.saveButton.isEnabled = viewModel.isValidInput(name, binding.editBarCode.text.toString())
    }

    // Method to set the selected company programmatically
    fun setCompany(company: CompanyItem) {
        binding.companyPicker.tag = company
        binding.companyName.text = company.name
        binding.cardImage.showImage(company.imageId)
        binding.saveButton.isEnabled = viewModel.isValidInput(company, binding.editBarCode.text.toString())
    }

    fun clearFields() {
        // With the tag null, save does nothing and isValidInput gets no company.
        binding.companyPicker.tag = null
        // Clearing the text fires the TextWatcher, which re-validates against the null tag; the
        // line below then forces the button off anyway.
        binding.editBarCode .setText(null)
        binding.companyName.text = getString(R.string.select_company)
        if (AccountData.getStored()?.isSegmentFlagSet() == true)
            binding.cardImage.setImageResource(R.drawable.segment_placeholder)
        else
            binding.cardImage.setImageResource(R.drawable.default_logo)
        binding.saveButton.isEnabled = false
    }

    fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Base-class hooks: onPositive shows the loading indicator and onNegative hides it.
     */
    override fun onPositive() {
        showLoading()
    }

    override fun onNegative() {
        dismissLoading()
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = BuildLoyaltyCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpClickListeners()

        if (AccountData.getStored()?.isSegmentFlagSet() == true) {
            binding.companyContainer.setBackgroundResource(R.drawable.segment_background)
            binding.editBarCode.setBackgroundResource(R.drawable.segment_background)
            binding.editBarCode.setRightDrawableRes(R.drawable.segment_icon)
        }

        binding.cardImage.apply {
            // Clipping to the background outline crops the logo to the shape of the image's
            // background.
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
            if (AccountData.getStored()?.isSegmentFlagSet() == true)
                setImageResource(R.drawable.segment_placeholder)
            else
                setImageResource(R.drawable.default_logo)
        }

        val barCodeInput = binding.editBarCode
        // The field itself is passed in so the handler can read its drawables and width.
        barCodeInput.setOnTouchListener { v, event -> handleBarcodeTouch(barCodeInput, v, event) }

        barCodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No action needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No action needed
            }

            // Runs after every edit, including programmatic ones from onScanResult and
            // clearFields.
            override fun afterTextChanged(s: Editable?) {
                // Retrieve the tag object; assuming it can be either a CompanyItem or String
                val companyPicker = binding.companyPicker.tag

                // Perform validation based on the type of companyPicker
                binding.saveButton.isEnabled = viewModel.isValidInput(
                    companyPicker,
                    barCodeInput.text.toString()
                )

                // Set the background and text color appropriately
                binding.saveButton.setBackgroundResource(R.drawable.button_enabled)
                binding.saveButton.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.button_text)
                )
            }
        })

        // Observation starts last, so responses arrive after the listeners and styling are in
        // place.
        observeState()
    }
}
