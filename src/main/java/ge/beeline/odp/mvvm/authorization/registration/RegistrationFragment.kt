/*
 * Drives a screen that either registers an account or resets its password, chosen by a boolean
 * argument, and leaves for the main activity once the account is set up. Four text fields each
 * recompute areFieldsFilled to enable submit. A click validates locally, then hands phone, code
 * and password to the shared RegistrationViewModel. Results come back through LiveData observers,
 * and resend-timer states are collected from a flow by UiStateCollector. An event bus
 * subscription, held from onViewCreated to onDestroyView, writes incoming SMS codes into the code
 * field.
 */
package ge.beeline.odp.mvvm.authorization.registration

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.drawable.RotateDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.appdynamics.eumagent.runtime.b_2
import com.evsario.data.ussdmenu.Error
import ge.beeline.odp.App
import ge.beeline.odp.R
import ge.beeline.odp.activities.MainActivity
import ge.beeline.odp.jobs.SyncOffersJob
import factory.ViewModelFactory
import logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.AppPrefs
import events.SmsEvent
import extensions.isEmpty
import extensions.isPasswordValid
import extensions.moveCursorToEnd
import extensions.showToast
import base.BaseFragment
import base.BaseViewModel
import java.util.Timer
import javax.inject.Inject

class RegistrationFragment: BaseFragment(R.layout.fragment_registration) {

    companion object {
        private const val KEY_DATA = "DATA"

        /**
         * Builds the arguments bundle that isRegistration reads lazily; true selects the
         * registration title, false the password-recovery title.
         */
        fun newArguments(isRegistration: Boolean): Bundle {
            return bundleOf(
                    KEY_DATA to isRegistration
            )
        }
    }

    private var timer: Timer? = null

    private var timerJob: Job? = null

    /**
     * Missing arguments fall back to false, so a fragment created without newArguments behaves as
     * password recovery.
     */
    private val isRegistration: Boolean by lazy {
        arguments?.getBoolean(KEY_DATA) ?: false
    }

    /**
     * RotateDrawable maps its level, 0 to 10000, linearly onto fromDegrees..toDegrees around its
     * center; below API 21 none of this is set and no refresh icon is attached.
     */
    private val refreshDrawable: RotateDrawable by lazy {
        RotateDrawable().apply {
            if (Build.VERSION.SDK_INT >= 21) {
                fromDegrees = 0f
                toDegrees = 360f
                isPivotXRelative = true
                isPivotYRelative = true
                pivotX = 0.5f
                pivotY = 0.5f
                drawable = context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.refresh
                    )
                }
            }
        }
    }

    private val spinnerAnimator: ObjectAnimator by lazy {
        // Sweeps the drawable's level across its full range, so level 5000 gives 180 degrees and
        // each one-second pass is one full turn, repeating until onHideLoading ends it.
        ObjectAnimator.ofInt(refreshDrawable, "level", *intArrayOf(0, 10000)).apply {
            duration = 1000
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }


    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * results; factory must already be injected, which onCreate does before any view callback
     * reads this.
     */
    internal val viewModel: RegistrationViewModel by lazy {
        ViewModelProvider(requireActivity(), factory).get(RegistrationViewModel::class.java)
    }

    override fun getBaseViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)
    }

    override fun onDestroyView() {
        timer?.cancel()
        timer?.purge()
        super.onDestroyView()

        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pairs with the unregister in onDestroyView, so SMS events only arrive while a view
        // exists for onSMSReceived to write into.
        EventBus.getDefault().register(this)

        super.onViewCreated(view, savedInstanceState)
        Logger.log("registerData ${isRegistration}")
        Logger.log("registerData2 ${arguments?.getBoolean(KEY_DATA)}")

        updateTitle()
        setupPhoneField()
        setupCodeField()
        setupPasswordFields()
        setupListeners()
        // Collecting starts right away so the resend label reflects any countdown the view model
        // already holds.
        startMyTimer()
        observeViewModel()

        // Clearing preferences data
        AppPrefs.setToken("")
        AppPrefs.remove("preferences_login_key")
        AppPrefs.remove("KEY_LAST_SUCCESSFULL_LOGIN")
    }

    /**
     * Setting the code text fires the code field's watcher, so an incoming SMS can enable submit
     * without typing; with no view the call is skipped.
     */
    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSMSReceived(event : SmsEvent) {
        // update UI
        view?.findViewById<EditText>(R.id.code)?.setText(event.code)
    }

    private fun updateTitle() {
        requireView().findViewById<TextView>(R.id.title)
            .setText(if (isRegistration) getString(R.string.title_registration) else getString(R.string.title_recover_password))
    }

    private fun setupPhoneField() {
        // Phone here and code below are prefilled from saved preferences, so earlier input
        // survives a return to this screen.
        val phoneNumber: String = viewModel.getPreferences().phone
        requireView().findViewById<AppCompatEditText>(R.id.phone_number)
            .apply {
                setText(phoneNumber)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun afterTextChanged(p0: Editable?) {
                        // Every watcher recomputes the whole four-field check rather than only its
                        // own field, so any edit can enable or disable submit.
                        requireView().findViewById<Button>(R.id.submit).isEnabled = areFieldsFilled()
                    }
                })
            }
    }

    private fun setupCodeField() {
        requireView().findViewById<AppCompatEditText>(R.id.code)
            .apply {
                setText(viewModel.getPreferences().code)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun afterTextChanged(p0: Editable?) {
                        requireView().findViewById<Button>(R.id.submit).isEnabled =
                            areFieldsFilled()
                    }
                })
                moveCursorToEnd(this)
            }
    }

    private fun setupPasswordFields() {
        requireView().findViewById<AppCompatEditText>(R.id.new_password).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    requireView().findViewById<Button>(R.id.submit).isEnabled = areFieldsFilled()
                }
            })
            moveCursorToEnd(this)
        }

        requireView().findViewById<AppCompatEditText>(R.id.repeat_password).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    requireView().findViewById<Button>(R.id.submit).isEnabled = areFieldsFilled()
                }
            })
            moveCursorToEnd(this)
        }
    }

    private fun setupListeners() {
        requireView().findViewById<Button>(R.id.submit).apply {
            // The initial state matters because a prefilled phone and code cannot enable the
            // button while both passwords are still empty.
            isEnabled = areFieldsFilled()
            setOnClickListener {
                onSubmitRegisterClick()
            }
        }

        requireView().findViewById<AppCompatEditText>(R.id.repeat_password)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Pressing Done on the last field runs the same path as tapping submit,
                    // including its validation; returning true consumes the action, false lets
                    // other actions pass through.
                    requireView().findViewById<Button>(R.id.submit).performClick()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
    }

    /**
     * True only when none of the four fields is empty; phone and code filled with one password
     * blank gives false.
     */
    private fun areFieldsFilled(): Boolean {
        if (requireView().findViewById<AppCompatEditText>(R.id.phone_number)
                .isEmpty() || requireView().findViewById<AppCompatEditText>(R.id.code)
                .isEmpty() || requireView().findViewById<AppCompatEditText>(R.id.new_password)
                .isEmpty() || requireView().findViewById<AppCompatEditText>(R.id.repeat_password)
                .isEmpty()
        ) {
            return false
        }

        return true
    }

    private fun onSubmitRegisterClick() {
        val password1 = requireView().findViewById<AppCompatEditText>(R.id.new_password).text.toString()
        val password2 = requireView().findViewById<AppCompatEditText>(R.id.repeat_password).text.toString()

        // Both checks are computed up front but only consulted after the emptiness checks pass.
        val doesNotMatch = password1 != password2
        val invalidPassword = !isPasswordValid(password1)

        // Only the first empty field in the order code, new password, repeat password gets the
        // error background, and phone is not checked here. With all filled, a mismatch wins over
        // an invalid password, so passwords "ab" and "ac" show only the mismatch toast.
        if (requireView().findViewById<AppCompatEditText>(R.id.code).isEmpty()) {
            requireView().findViewById<AppCompatEditText>(R.id.code)
                .setBackgroundResource(R.drawable.input_bg_error)
        } else if (requireView().findViewById<AppCompatEditText>(R.id.new_password).isEmpty()) {
            requireView().findViewById<AppCompatEditText>(R.id.new_password)
                .setBackgroundResource(R.drawable.input_bg_error)
        } else if (requireView().findViewById<AppCompatEditText>(R.id.repeat_password).isEmpty()) {
            requireView().findViewById<AppCompatEditText>(R.id.repeat_password)
                .setBackgroundResource(R.drawable.input_bg_error)
        } else if (doesNotMatch) {
            showPasswordMismatchError()
        } else if (invalidPassword) {
            showPasswordConstraintError()
        } else {
            submitRegistration()
        }
    }

    private fun showPasswordConstraintError() {
        context?.showToast(ge.beeline.odp.R.string.message_password_constraint_ge)
    }

    private fun showPasswordMismatchError() {
        // Focus moves to the repeat field so the user can retype it at once.
        requireView().findViewById<AppCompatEditText>(R.id.repeat_password).requestFocus()
        requireView().findViewById<AppCompatEditText>(R.id.repeat_password)
            .setBackgroundResource(R.drawable.input_bg_error)
        context?.showToast(ge.beeline.odp.R.string.message_passwords_not_match)
    }

    private fun submitRegistration() {
        val phoneNumber = requireView().findViewById<AppCompatEditText>(R.id.phone_number).text.toString()
        val password = requireView().findViewById<AppCompatEditText>(R.id.new_password).text.toString()
        val code = requireView().findViewById<AppCompatEditText>(R.id.code).text.toString()
        // The outcome arrives later through getAccountResult or getErrorResult in
        // observeViewModel.
        viewModel.setupAccount(phoneNumber, code, password)
        // The "prod_test" flag picks which of two tag strings b_2.j receives along with the phone
        // number.
        if (AppPrefs.getBoolean("prod_test")) b_2.j(
            "EC-AAB-SPN",
            phoneNumber
        ) else if (!AppPrefs.getBoolean("prod_test")) b_2.j(
            "EC-AAB-SRA",
            phoneNumber
        )
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner so they go away with the view; null data is
        // ignored in each.
        viewModel.getPhoneCheckResult().observe(viewLifecycleOwner, {
            val message = it.data ?: return@observe
            activity?.showToast(message)
        })

        viewModel.getAccountResult().observe(viewLifecycleOwner, {
            it.data ?: return@observe

            // On success the sync job is scheduled, the hosting activity finished and MainActivity
            // started as a new task.
            SyncOffersJob.schedule(requireContext())

            activity?.finish()
            startActivity(
                Intent(context, MainActivity::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            )
        })

        viewModel.getErrorResult().observe(viewLifecycleOwner, {
            val error = it.data ?: return@observe
            // For a non-final error the reset time is saved, resend is disabled and timer
            // collection restarted so a new countdown shows; the error text is shown in every
            // case.
            if (!error.isFinal()) {
                viewModel.saveResetPasswordTime()
                requireView().findViewById<TextView>(R.id.resend)
                    .setOnClickListener(null)

                startMyTimer()
            }
            context?.showToast(error.text)
        })
    }

    private fun startMyTimer() {
        // Cancelling first keeps a single collector alive when the error observer calls this
        // again; repeatOnLifecycle stops collection when the view drops below STARTED and restarts
        // it on return.
        timerJob?.cancel()
        timerJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getTimerEvents().collect(UiStateCollector(this@RegistrationFragment))
            }
        }
    }

    override fun onHideLoading(tag: String) {
        // Loading tagged with Error's class name spins the refresh icon, and any other tag uses
        // the base progress indicator; onShowLoading makes the same split.
        if (tag == Error::class.java.name) {
            spinnerAnimator.end()
        } else {
            hideProgress()
        }
    }

    override fun onShowLoading(tag: String) {
        if (tag == Error::class.java.name) {
            spinnerAnimator.start()
        } else {
            showProgress()
        }
    }
}
