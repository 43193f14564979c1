/*
 * Lets the user pair a company, or a free-text card name, with a bar code and save it as a loyalty
 * card. The choice is kept in the tag of the selectCompany view. setCompany, setCardName and
 * resetForm write that tag, and the save step reads it back. The save button is enabled by
 * viewModel.canSave from that tag and the bar code text. A bar code can be typed, filled in from a
 * scanner activity result after the camera permission request, or reached through a navigation
 * action on the scan button. Save results arrive through viewModel.state and are shown as toasts,
 * a dialog or an error.
 */
package ge.beeline.odp.mvvm.loyalty_program.cards.builder

import analytics.Analytics
import intents.IntentBuilder
import events.AnalyticsEvent
import extensions.setDrawableEnd
import extensions.showToast
import errors.showError
import permissions.registerPermissionLauncher
import permissions.requestPermission
import databinding.BuildLoyaltyCardBinding
import app.R

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.evsario.components.BaseFragment
import com.evsario.components.BaseViewModel
import com.evsario.components.Event
import com.evsario.components.Resource
import com.evsario.data.model.AccountData
import com.evsario.data.model.Response

import ge.beeline.odp.mvvm.loyalty_program.companies.CompanyPickerSheet
import ge.beeline.odp.mvvm.loyalty_program.companies.Company
import ge.beeline.odp.mvvm.loyalty_program.di.LoyaltyComponentProvider

class BuildLoyaltyCardFragment : BaseFragment() {

    /**
     * Set by injection in onAttach; the viewModels delegate reads it lazily, so the view model
     * must not be touched before then.
     */
    lateinit var factory: BuildLoyaltyCardViewModelFactory
    lateinit var analytics: Analytics
    lateinit var intentBuilder: IntentBuilder

    private lateinit var binding: BuildLoyaltyCardBinding

    private val viewModel: BuildLoyaltyCardViewModel by viewModels { factory }

    /**
     * Its callback starts the scanner; onBarCodeTouch asks it for the camera permission.
     */
    private val cameraPermissionLauncher = registerPermissionLauncher {
        launchScanner()
    }

    /**
     * Set up as a property initializer because activity result launchers must be registered before
     * the fragment is started.
     */
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onScanResult(it)
    }

    private fun onScanResult(result: ActivityResult) {
        // Only a result code of 200 is handled; any other code leaves the field as it was.
        if (result.resultCode == 200) {
            val data = result.data?.getStringExtra("DATA")
            // Setting the text fires the doAfterTextChanged listener, so the save button is
            // rechecked; a missing extra empties the field.
            binding.editBarCode.setText(data)
            context?.run {
                showToast("Scanned: $data")
            }
        }
    }

    private fun launchScanner() {
        intentBuilder.scannerIntent().also(scanLauncher::launch)
    }

    private fun setupListeners() {
        // Starting state, computed from whatever tag and text exist when the view is created.
        binding.buttonSave.isEnabled = viewModel.canSave(binding.selectCompany.tag, binding.editBarCode.text.toString())
        binding.buttonSave.setOnClickListener { onSaveClicked() }
        binding.buttonScan.setOnClickListener { openScanner() }
        binding.selectCompany.setOnClickListener { openCompanyPicker() }
    }

    private fun onSaveClicked() {
        val tag = binding.selectCompany.tag

        // A Company goes to addCard and a String name goes to addCustomCard; a null tag, as left
        // by resetForm, matches neither branch, so nothing is saved.
        when (tag) {
            is Company -> viewModel.addCard(tag, binding.editBarCode.text.toString())
            is String -> viewModel.addCustomCard(tag, binding.editBarCode.text.toString())
        }
    }

    private fun openScanner() {
        openScannerScreen()
    }

    private fun openCompanyPicker() {
        // Not cancelable, so a back press or an outside tap cannot close the sheet.
        CompanyPickerSheet().apply { isCancelable = false }.show(childFragmentManager, null)
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { handleState(it) }
    }

    private fun handleState(state: Resource<Event<Response>>) {
        when (state) {
            is Resource.Success -> {
                // When getContent yields a response, creation is tracked and the status text is
                // shown; CardResultDialog appears only when status.isSuccess is false.
                state.data.getContent()?.run {
                    analytics.track(AnalyticsEvent.CardCreated)
                    context?.run { showToast(status.text) }
                    if (!status.isSuccess) CardResultDialog().show(childFragmentManager, "")
                }
            }

            is Resource.Error -> {
                state.error.getContent()?.run { context?.showError(this) }
            }
        }
    }

    /**
     * A plain String tag makes a later save use addCustomCard; with no logo, the placeholder that
     * matches the account design is shown.
     */
    fun setCardName(name: String) {
        binding.selectCompany.tag = name
        binding.textCompany.text = name
        if (AccountData.getCurrent()?.isAltDesign() == true) {
            binding.imageCompany.setImageResource(R.drawable.company_placeholder_alt)
        } else {
            binding.imageCompany.setImageResource(R.drawable.company_placeholder)
        }
        binding.buttonSave.isEnabled = viewModel.canSave(name, binding.editBarCode.text.toString())
    }

    /**
     * A Company tag makes a later save use addCard, and the company logo is loaded from logoUrl.
     */
    fun setCompany(company: Company) {
        binding.selectCompany.tag = company
        binding.textCompany.text = company.name
        binding.imageCompany.loadImage(company.logoUrl)
        binding.buttonSave.isEnabled = viewModel.canSave(company, binding.editBarCode.text.toString())
    }

    fun openScannerScreen() {
        findNavController().O()
    }

    override fun onAttach(context: Context) {
        // Injection comes right after this call, ahead of onViewCreated, where the view model and
        // analytics are first used; the cast throws if the application does not implement
        // LoyaltyComponentProvider.
        super.onAttach(context)
        (context.applicationContext as LoyaltyComponentProvider).provideLoyaltyComponent().inject(this)
    }

    /**
     * Clearing the text fires doAfterTextChanged, which rechecks canSave with the now-null tag
     * before the last line turns the button off anyway.
     */
    fun resetForm() {
        binding.selectCompany.tag = null
        binding.editBarCode.setText(null)
        binding.textCompany.text = getString(R.string.choose_company)

        if (AccountData.getCurrent()?.isAltDesign() == true) {
            binding.imageCompany.setImageResource(R.drawable.company_placeholder_alt)
        } else {
            binding.imageCompany.setImageResource(R.drawable.company_placeholder)
        }

        binding.buttonSave.isEnabled = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = BuildLoyaltyCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()

        val data = AccountData.getCurrent()
        // The alternative design swaps both input backgrounds and the scan icon at the end of the
        // field.
        if (data?.isAltDesign() == true) {
            binding.layoutCompany.setBackgroundResource(R.drawable.bg_input_alt)
            binding.editBarCode.setBackgroundResource(R.drawable.bg_input_alt)
            binding.editBarCode.setDrawableEnd(R.drawable.ic_scan_alt)
        }

        binding.imageCompany.apply {
            // Clipping to the background outline makes the company image take the shape of its
            // background.
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }

        if (AccountData.getCurrent()?.isAltDesign() == true) {
            binding.imageCompany.setImageResource(R.drawable.company_placeholder_alt)
        } else {
            binding.imageCompany.setImageResource(R.drawable.company_placeholder)
        }

        binding.editBarCode.apply {
            // The listener is given this field, so onBarCodeTouch can measure the field's end
            // drawable.
            setOnTouchListener { view, event -> onBarCodeTouch(this, view, event) }

            // Every edit rechecks whether saving is allowed, using the current tag and text.
            doAfterTextChanged {
                binding.buttonSave.apply {
                    isEnabled = viewModel.canSave(binding.selectCompany.tag, binding.editBarCode.text.toString())
                    setBackgroundResource(R.drawable.bg_button_active)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text_active))
                }
            }
        }
        observeViewModel()
    }

    // A tap on the end drawable of the bar code field asks for the camera permission
    private fun onBarCodeTouch(text: AppCompatEditText, view: View, event: MotionEvent): Boolean {
        // Only finger-up is checked; other events, and taps away from the icon, return false, so
        // normal editing and cursor placement still work.
        if (event.action == MotionEvent.ACTION_UP) {
            // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right icon.
            // A touch counts as a tap on the icon when its x lies within the icon's width of the
            // field's right edge. For example, width = 1000 and icon width = 64 give x >= 936.
            val drawableEndBounds = text.compoundDrawables[2].bounds.width()
            if (event.x >= text.width - drawableEndBounds) {
                // Goes through the permission launcher, whose callback calls launchScanner.
                cameraPermissionLauncher.requestPermission("android.permission.CAMERA")
                return true
            }
        }
        return false
    }

    /**
     * Gives BaseFragment the same view model instance that this fragment observes.
     */
    override fun provideViewModel(): BaseViewModel = viewModel

    override fun showLoading() {
        showProgressBar()
    }

    override fun hideLoading() {
        hideProgressBar()
    }
}
