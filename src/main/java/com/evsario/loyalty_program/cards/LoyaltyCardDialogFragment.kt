/*
 * Shows a confirm/cancel dialog whose confirm button asks the parent [LoyaltyCardsFragment] to
 * open the add-card screen, and both buttons dismiss it. The title-less style is set in onCreate,
 * the layout is inflated through a binding in onCreateView, the click listeners are wired in
 * onViewCreated, and onCreateDialog adjusts the window.
 */
package com.evsario.loyalty_program.cards

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.items.LoyaltyCardDialogBinding
import loyalty.R

/**
 * Dialog that asks the user to confirm opening the add-card screen of the parent
 * [LoyaltyCardsFragment].
 */
class LoyaltyCardDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    private lateinit var binding: LoyaltyCardDialogBinding

    @Suppress("UnusedPrivateMember")
    private fun onConfirmClick(view: View) {
        (parentFragment as? LoyaltyCardsFragment)?.openAddCard()
        dismiss()
    }

    @Suppress("UnusedPrivateMember")
    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoyaltyCardDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener(::onConfirmClick)
        binding.cancelButton.setOnClickListener(::onCancelClick)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, so these are skipped then; a dim of 0.5 half-darkens the screen
        // behind.
        dialog.window?.run {
            setDimAmount(0.5f)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }

    companion object
}
