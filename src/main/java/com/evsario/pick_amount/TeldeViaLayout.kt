/*
 * Builds an amount-entry view: a text field plus four quick-amount buttons that stay in step with
 * whatever the field holds. Tapping a button selects it and writes its label into the field. The
 * text watcher then parses the field and selects the button whose amount is 1, 5, 10 or 20,
 * clearing the others. onAttachedToWindow must run before anything touches binding: it binds the
 * layout, wires the listeners and styles the buttons and margins by the injected login state.
 * onDetachedFromWindow removes the listeners again.
 */
package com.evsario.pick_amount

import app.account3.AccountStore
import app.teldevia.TeldeViaBinding
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.extensions.dpToPx
import javax.inject.Inject
import evsario.com.odp_utils.ParseUtils
import evsario.com.odp_utils.TextViewUtils

class TeldeViaLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HiltTeldeViaView(context, attrs, defStyleAttr) {

    /**
     * Injected through the Hilt base view and read only in onAttachedToWindow, and not at all in
     * edit mode.
     */
    @Inject
    lateinit var accountDataProvider: AccountStore
    /**
     * Assigned only in onAttachedToWindow, so reading amount or amountString before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TeldeViaBinding

    /**
     * Runs on every edit of amountInput, including the setText from quickAmountListener and the
     * clear from clearAmount.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val value = ParseUtils.removeNonDecimal(s.toString())
            // Leading-zero forms of the quick amounts leave the selection untouched
            if (value == "01" || value == "05" || value == "010" || value == "020") return
            // Mapping is 1 to minValueView, 5 to currencyView, 10 to maxValueView and 20 to
            // stepView; for example "10" selects maxValueView and deselects the other three.
            val amount: Double = ParseUtils.parseAmount(value)
            if (amount == 1.0) {
                if (!binding.minValueView.isSelected) binding.minValueView.isSelected = true
                TextViewUtils.setViewsSelected(binding.maxValueView, binding.stepView, binding.currencyView, isSelected = false)
                // A matched quick amount replaces the input hint with a single space; unmatched
                // amounts leave the hint as it is.
                binding.inputLayout.hint = " "
            } else if (amount == 5.0) {
                if (!binding.currencyView.isSelected) binding.currencyView.isSelected = true
                TextViewUtils.setViewsSelected(binding.minValueView, binding.maxValueView, binding.stepView, isSelected = false)
                binding.inputLayout.hint = " "
            } else if (amount == 10.0) {
                if (!binding.maxValueView.isSelected) binding.maxValueView.isSelected = true
                TextViewUtils.setViewsSelected(binding.minValueView, binding.stepView, binding.currencyView, isSelected = false)
                binding.inputLayout.hint = " "
            } else if (amount == 20.0) {
                if (!binding.stepView.isSelected) binding.stepView.isSelected = true
                TextViewUtils.setViewsSelected(binding.minValueView, binding.maxValueView, binding.currencyView, isSelected = false)
                binding.inputLayout.hint = " "
            } else TextViewUtils.setViewsSelected(
                binding.minValueView,
                binding.maxValueView,
                binding.currencyView,
                binding.stepView,
                isSelected = false
            )
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Clears every button, selects the tapped one, then copies its label into the field. The
     * setText call fires textWatcher, so the selection only holds if the label parses to 1, 5, 10
     * or 20; any other label ends with all four deselected.
     */
    private val quickAmountListener = OnClickListener {
        TextViewUtils.setViewsSelected(
            binding.minValueView, binding.maxValueView, binding.stepView, binding.currencyView,
            isSelected = false
        )
        it.isSelected = true
        binding.amountInput.setText((it as TextView).text)
    }

    /**
     * The view argument is unused; clearing the text fires textWatcher with an empty string.
     */
    private fun clearAmount(
        v: View
    ) {
        binding.amountInput.text?.clear()
    }

    /**
     * Strips the text to its decimal characters, turns a comma into a dot and parses a Float,
     * falling back to 0f. For example, a cleaned "12,50" becomes "12.50" and then 12.5f.
     */
    val amount: Float get() = ParseUtils.removeNonDecimal(binding.amountInput.text.toString()).replace(",", ".").toFloatOrNull() ?: 0f

    /**
     * Returns the raw field text, without the filtering that amount applies.
     */
    val amountString get() = binding.amountInput.text.toString()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebinds on every attach, so listeners are set on the current binding each time.
        binding = TeldeViaBinding.bind(this)
        binding.minValueView.setOnClickListener(quickAmountListener)
        binding.currencyView.setOnClickListener(quickAmountListener)
        binding.maxValueView.setOnClickListener(quickAmountListener)
        binding.stepView.setOnClickListener(quickAmountListener)
        // Resets the selection before the watcher is added, so text already in the field is not
        // mapped until its next change.
        TextViewUtils.setViewsSelected(
            binding.minValueView, binding.maxValueView, binding.currencyView, binding.stepView,
            isSelected = false
        )
        // In edit mode the injected store is not read and the view is styled as logged out.
        val isLoggedIn = if (isInEditMode) false else accountDataProvider.isLoggedIn
        if (!isLoggedIn) {
            binding.minValueView.setBackgroundResource(TeldeViaDrawableIds.drawableOne)
            binding.currencyView.setBackgroundResource(TeldeViaDrawableIds.drawableOne)
            binding.maxValueView.setBackgroundResource(TeldeViaDrawableIds.drawableOne)
            binding.stepView.setBackgroundResource(TeldeViaDrawableIds.drawableOne)
            val colorStateList = context.getColorStateList(TeldeViaColorIds.colorOne)
            binding.minValueView.setTextColor(colorStateList)
            binding.currencyView.setTextColor(colorStateList)
            binding.maxValueView.setTextColor(colorStateList)
            binding.stepView.setTextColor(colorStateList)
        } else {
            binding.minValueView.setBackgroundResource(TeldeViaDrawableIds.drawableTwo)
            binding.currencyView.setBackgroundResource(TeldeViaDrawableIds.drawableTwo)
            binding.maxValueView.setBackgroundResource(TeldeViaDrawableIds.drawableTwo)
            binding.stepView.setBackgroundResource(TeldeViaDrawableIds.drawableTwo)
            val colorStateList: ColorStateList = context.getColorStateList(TeldeViaColorIds.colorTwo)
            binding.minValueView.setTextColor(colorStateList)
            binding.currencyView.setTextColor(colorStateList)
            binding.maxValueView.setTextColor(colorStateList)
            binding.stepView.setTextColor(colorStateList)
        }
        binding.amountInput.addTextChangedListener(textWatcher)

        // Requires layoutParams to be set and to be MarginLayoutParams; otherwise the cast throws.
        // Only the logged-out state changes the margins.
        val p = this.layoutParams as ViewGroup.MarginLayoutParams
        if (!isLoggedIn) {
            p.topMargin = dpToPx(3)
            p.setMarginStart(dpToPx(3))
            p.setMarginEnd(dpToPx(3))
        }

        // Tapping the field clears the entered amount.
        binding.amountInput.setOnClickListener{
            clearAmount(it)
        }
    }

    /**
     * Removes the listeners added in onAttachedToWindow, so a later attach does not register
     * textWatcher a second time.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.minValueView.setOnClickListener(null)
        binding.currencyView.setOnClickListener(null)
        binding.maxValueView.setOnClickListener(null)
        binding.stepView.setOnClickListener(null)
        binding.amountInput.removeTextChangedListener(textWatcher)
    }

}
