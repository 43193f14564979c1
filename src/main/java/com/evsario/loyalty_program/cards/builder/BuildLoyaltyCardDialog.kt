/*
 * Shows a confirmation dialog over a parent BuildLoyaltyCardFragment and reports the user's choice
 * back to it. Confirm tells the parent to clear its fields, and cancel tells it to navigate back.
 * Either choice then dismisses the dialog. The window is drawn on a transparent background with
 * half dimming behind it.
 */
package com.evsario.loyalty_program.cards.builder

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evsario.loyalty_program.R
import databinding.DialogBuildLoyaltyCardBinding

class BuildLoyaltyCardDialog : DialogFragment() {
    private lateinit var binding: DialogBuildLoyaltyCardBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because onCreateDialog runs later and builds the dialog with it.
        setStyle(STYLE_NO_TITLE, R.style.CardBuilder_Theme_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogBuildLoyaltyCardBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This relies on binding having been inflated in onCreateView first, since the lateinit
        // property would throw if it were read earlier.
        binding.confirmButton.setOnClickListener(::onConfirmClick)
        binding.cancelButton.setOnClickListener(::onCancelClick)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.apply {
            setDimAmount(0.5f)
            // The transparent window background lets the inflated layout's own shape and corners
            // show.
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        return dialog
    }

    private fun onConfirmClick(v: View) {
        (parentFragment as? BuildLoyaltyCardFragment)?.clearFields()
        // The dialog is dismissed even when the parent is not a BuildLoyaltyCardFragment, because
        // the safe cast then yields null and the parent call is skipped.
        dismiss()
    }

    private fun onCancelClick(v: View) {
        (parentFragment as? BuildLoyaltyCardFragment)?.navigateBack()
        dismiss()
    }
}
