/*
 * Lets the user change their email in two steps: request a code for a typed address, then submit
 * that code. The code button saves the address to preferences, records it and calls
 * selectEmailbox. The save button calls verifyCode. The codeResult observer then either shows a
 * rejection dialog or saves the recorded address and navigates back.
 */
package com.evsario.settings

import android.os.Bundle
import android.view.View
import android.view.View.VISIBLE
import android.view.animation.AnimationUtils
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evsario.components.EventResult
import com.evsario.settings.databinding.FragmentChangeEmailBinding
import com.evsario.settings.domain.SettingsViewModel
import javax.inject.Inject
import app.prefs.Preferences
import by.kirich1409.viewbindingdelegate.viewBinding

class ChangeEmailFragment : ChangeEmailFragmentBase(R.layout.fragment_change_email) {

    @Inject
    lateinit var prefs: Preferences

    private val binding by viewBinding(FragmentChangeEmailBinding::bind)

    private val navArgs by navArgs<ChangeEmailFragmentArgs>()

    private val viewModel by viewModels<SettingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            val email = navArgs.email

            bioInput.setText(email)

            // The email most recently submitted for a code, stored once the code is accepted.
            var sentEmail = email

            // Loaded once and reused on every click of the code button.
            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.click_animation)

            vislatCode.setOnClickListener {
                vislatCode.startAnimation(animation)

                val e = bioInput.text.toString().trim()

                if (e.isNotBlank()) {
                    // The preference is written before any code is checked, so it already holds
                    // the new address even if verification later fails.
                    prefs.email = e
                    sentEmail = e
                    viewModel.selectEmailbox(e)

                    nameLayout.visibility = VISIBLE
                } else Toast.makeText(requireContext(), getString(R.string.enter_email), LENGTH_SHORT).show()
            }

            saveButton.setOnClickListener {
                // Unlike the email, the code is not trimmed, but a code made only of spaces is
                // still rejected by isNotBlank.
                val code = nameInput.text.toString()

                if (code.isNotBlank()) viewModel.verifyCode(code)
                else Toast.makeText(requireContext(), getString(R.string.invalid_code), LENGTH_SHORT).show()
            }

            // Bound to the view lifecycle, so the observer detaches when the view is destroyed.
            viewModel.codeResult.observe(viewLifecycleOwner) {
                when (it) {
                    is EventResult.Success -> if (it.value.error.hasCode()) {
                        // Rejected code: message dialog with a dismiss button
                        AlertDialog.Builder(requireContext()).run {
                            setMessage(getString(R.string.invalid_code))
                            setPositiveButton(getString(R.string.ok)) { d, _ -> d.dismiss() }
                            show()
                        }
                    } else {
                        // Saves the address from the last code request, not whatever is currently
                        // in the input field.
                        prefs.email = sentEmail

                        this@ChangeEmailFragment
                            .findNavController()
                            .navigateUp()
                    }

                    is EventResult.Failure -> {
                        // The toast appears only when take() yields a non-null value.
                        it.event.take()?.let {
                            Toast.makeText(requireContext(), getString(R.string.error), LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

}
