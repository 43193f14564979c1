/*
 * A dialog where the user types a new password twice. If the two entries match and pass a strength
 * rule, it asks SettingsViewModel to change the password. Text watchers enable the submit button
 * only while both fields hold text. The view model's loading flag shows or hides a MessageDialog.
 * Its password result shows the returned text, and when that text carries no code, the dialog
 * stores the typed password through prefs.setDeviceToken and closes. Field and button backgrounds
 * depend on the stored account's segment flag.
 */
package com.evsario.settings

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.evsario.components.EventResult
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.Error
import com.evsario.settings.databinding.DialogChangePasswordBinding
import com.evsario.settings.domain.SettingsViewModel
import com.evsario.ui_kit.dialog.MessageDialog
import app.ui.extensions.showToast
import app.ui.extensions.showToastMessage
import java.util.regex.Pattern
import javax.inject.Inject
import app.prefs.Preferences
import by.kirich1409.viewbindingdelegate.viewBinding

class ChangePasswordDialog : Hilt_ChangePasswordDialog(SettingsLayoutRes.layout1) {

    private val viewModel by viewModels<SettingsViewModel>()

    @Inject
    lateinit var prefs: Preferences

    private val binding by viewBinding { fragment: androidx.fragment.app.Fragment ->
        DialogChangePasswordBinding.bind(fragment.requireView())
    }

    private var loadingDialog: MessageDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment needs setStyle before its dialog is built, so it is called in onCreate
        // rather than in onViewCreated.
        setStyle(STYLE_NORMAL, SettingsStyleRes.style1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingDialog = MessageDialog(view.context)
        binding.logo.setOnClickListener { onBackClicked(it) }
        binding.heading.setOnClickListener { onCancelClicked(it) }

        // If no account is stored, or its flag is unset, the comparison is false and the drawable1
        // backgrounds are used.
        if (AccountData.getStored()?.isSegmentFlagSet() == true) {
            binding.passwordLayout.setBackgroundResource(SettingsDrawableRes.drawable2)
            binding.emailLayout.setBackgroundResource(SettingsDrawableRes.drawable2)
        } else {
            binding.passwordLayout.setBackgroundResource(SettingsDrawableRes.drawable1)
            binding.emailLayout.setBackgroundResource(SettingsDrawableRes.drawable1)
        }

        binding.password.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each watcher checks its own new text and the other field's current text, so
                // typing in either field updates the button.
                binding.submitButton.isEnabled = !s.isNullOrEmpty() &&
                        !binding.passwordAgain.text.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        binding.passwordAgain.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.submitButton.isEnabled = !s.isNullOrEmpty() &&
                        !binding.password.text.isNullOrEmpty()

                // This restyling runs on every change to the second field, even when the button
                // stays disabled. Both branches set the same text color; only the background
                // drawable differs.
                if (AccountData.getStored()?.isSegmentFlagSet() == true) {
                    binding.submitButton.setBackgroundResource(SettingsDrawableRes.drawable3)
                    binding.submitButton.setTextColor(ContextCompat.getColor(requireContext(),
                            SettingsColorRes.color2))
                } else {
                    binding.submitButton.setBackgroundResource(SettingsDrawableRes.drawable4)
                    binding.submitButton.setTextColor(ContextCompat.getColor(requireContext(),
                        SettingsColorRes.color2))
                }
            }

            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        binding.submitButton.setOnClickListener { onSubmitClicked(view, it) }

        viewModel.state.observe(viewLifecycleOwner) { handleLoading(it) }
        viewModel.passwordResult.observe(viewLifecycleOwner) { handleMenuState(it) }

        // Alpha starts at 0 and alphaBy(1f) brings it to 1 over 600 ms.
        view.alpha = 0f
        view.animate().alphaBy(1f).setDuration(600).start()
    }

    private fun onBackClicked(v: View) {
        dismiss()
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    private fun onSubmitClicked(rootView: View, v: View) {
        // When the entries differ, the keyboard is hidden using the root view's window token, a
        // toast is shown and no request is made.
        if (binding.passwordAgain.text.toString() != binding.password.text.toString()) {
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(rootView.windowToken, 0)
            context?.showToast(SettingsStringRes.string7)
        } else {
            val password = binding.password.text.toString()
            // The strength rule runs only after the entries match, so the user sees at most one
            // message per click.
            if (isPasswordValid(password)) {
                viewModel.changePassword(password)
            } else {
                context?.showToastMessage(getString(SettingsStringRes.string6))
            }
        }
    }

    private fun handleLoading(state: Pair<*, Boolean>) {
        // Only the Boolean second value of the pair is read; the first value is ignored.
        if (state.second) loadingDialog?.show()
        else loadingDialog?.dismiss()
    }

    private fun handleMenuState(state: EventResult<Error>) {
        when (state) {
            is EventResult.Success -> {
                context?.showToastMessage(state.value.text)
                // A Success result wraps an Error model. Without a code, the typed password is
                // saved and the dialog closes. With a code, only the message is shown and the
                // dialog stays open for another try.
                if(!state.value.hasCode()) {
                    prefs.setDeviceToken(binding.password.text.toString())
                    dismiss()
                }
            }
            is EventResult.Failure -> state.event.take()?.let { error ->
                context?.showToastMessage(error.message ?: "Error occurred")
            }
        }
    }

    // At least 8 characters with a digit, an uppercase letter and a non-word character.
    private fun isPasswordValid(password: String): Boolean {
        // For example, "Abcdefg1!" is 9 characters with 1, A and !, so it passes. "abcdefgh1!"
        // fails because it has no uppercase letter.
        return password.length >= 8 &&
                DIGIT_PATTERN.matcher(password).find() &&
                UPPERCASE_PATTERN.matcher(password).find() &&
                NON_WORD_PATTERN.matcher(password).find()
    }

    companion object {
        /**
         * \W does not match an underscore, so "_" does not count as the non-word character, but a
         * space does. find() needs only one match anywhere in the string.
         */
        private val NON_WORD_PATTERN = Pattern.compile("\\W")
        /**
         * Only ASCII A to Z counts, so an accented capital does not meet the uppercase rule.
         */
        private val UPPERCASE_PATTERN = Pattern.compile("[A-Z]")
        private val DIGIT_PATTERN = Pattern.compile("[0-9]")
    }
}
