/*
 * Lets the user pick a top-up amount either by tapping one of four preset buttons or by typing
 * into a field, and keeps the two in step. All wiring happens in onAttachedToWindow: it binds the
 * views, styles the presets by the current account's style flag and attaches the listeners, which
 * onDetachedFromWindow removes again. A preset tap selects only that button and copies its text
 * into the field. Each text change then passes through AmountTextWatcher, which selects the
 * matching preset or clears all of them.
 */
package ge.beeline.odp.mvvm.topup

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.evsario.data.model.AccountData
import databinding.PickAmountLayoutBinding
import format.TextFormatter
import evsario.com.odp_utils.DecimalUtils
import evsario.com.odp_utils.ViewUtils
import res.R
import ui.Dimens

class TeldeViaLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only in onAttachedToWindow, so amount, amountString and the listeners all need the view
     * to have been attached first.
     */
    lateinit var binding: PickAmountLayoutBinding
    /**
     * Strips non-decimal characters, turns any remaining comma into a dot and parses the result.
     * For example, stripped text 12,5 becomes 12.5 and yields 12.5F, while empty or unparseable
     * text yields 0F.
     */
    val amount: Float
        get() = DecimalUtils.removeNonDecimal(binding.amountInput.text.toString())
            .replace(",", ".")
            .toFloatOrNull() ?: 0F

    /**
     * Raw field text, unlike amount, which strips and parses it.
     */
    val amountString: String
        get() = binding.amountInput.text.toString()

    /**
     * A single instance is kept so that the watcher added on attach is the same one removed on
     * detach.
     */
    private val amountWatcher = AmountTextWatcher()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Binding runs again on every attach, and the listeners below are added each time.
        binding = PickAmountLayoutBinding.bind(this)
        binding.apply {
            amount1.setOnClickListener(clickListener)
            amount5.setOnClickListener(clickListener)
            amount10.setOnClickListener(clickListener)
            amount20.setOnClickListener(clickListener)
            ViewUtils.setSelected(arrayOf(amount1, amount10, amount5, amount20), false)
        }

        val account = AccountData.getCurrent()
        // When there is no current account, neither branch styles the presets, so they keep the
        // styling the layout gives them.
        if (account != null && !account.isAlternateStyle) {
            with(binding) {
                amount1.setBackgroundResource(R.drawable.amount_background)
                amount5.setBackgroundResource(R.drawable.amount_background)
                amount10.setBackgroundResource(R.drawable.amount_background)
                amount20.setBackgroundResource(R.drawable.amount_background)

                amount1.setTextColor(AppCompatResources.getColorStateList(context, R.color.amount_text))
                amount5.setTextColor(AppCompatResources.getColorStateList(context, R.color.amount_text))
                amount10.setTextColor(AppCompatResources.getColorStateList(context, R.color.amount_text))
                amount20.setTextColor(AppCompatResources.getColorStateList(context, R.color.amount_text))
            }
        } else {
            // The account is read again here, and only an alternate-style account gets the
            // alternate drawables and text colours.
            AccountData.getCurrent()?.let {
                with(binding) {
                    if (it.isAlternateStyle) {
                        amount1.setBackgroundResource(R.drawable.amount_background_alt)
                        amount5.setBackgroundResource(R.drawable.amount_background_alt)
                        amount10.setBackgroundResource(R.drawable.amount_background_alt)
                        amount20.setBackgroundResource(R.drawable.amount_background_alt)

                        amount1.setTextColor(AppCompatResources.getColorStateList(context, R.color.amount_text_alt))
                        amount5.setTextColor(AppCompatResources.getColorStateList(context, R.color.amount_text_alt))
                        amount10.setTextColor(AppCompatResources.getColorStateList(context, R.color.amount_text_alt))
                        amount20.setTextColor(AppCompatResources.getColorStateList(context, R.color.amount_text_alt))
                    }
                }
            }
        }


        binding.amountInput.addTextChangedListener(amountWatcher)

        AccountData.getCurrent()?.also { account ->
            (layoutParams as ViewGroup.MarginLayoutParams).also {
                if (!account.isAlternateStyle) {
                    Dimens.dpToPx(3).apply {
                        it.topMargin = this
                        it.marginEnd = this
                        it.marginStart = this
                    }
                }
            }
        }

        binding.amountInput.setOnClickListener(amountClickListener)
    }

    /**
     * Removing every listener here keeps a later reattach from registering the watcher twice.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        binding.apply {
            amount1.setOnClickListener(null)
            amount5.setOnClickListener(null)
            amount10.setOnClickListener(null)
            amount20.setOnClickListener(null)
            amountInput.removeTextChangedListener(amountWatcher)
        }
    }

    // Highlights the preset button that matches the typed amount
    private inner class AmountTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val amount = TextFormatter.normalizeAmount(s.toString())

            // A normalized value with a leading zero before a preset, such as 05, returns early
            // and leaves the current selection as it is.
            if (amount == "01" || amount == "05" || amount == "010" || amount == "020") {
                return
            }

            // A value of exactly 1, 5, 10 or 20 selects that preset and deselects the other three;
            // any other value deselects all four.
            when (DecimalUtils.parseDouble(amount)) {
                1.0 -> {
                    binding.apply {
                        if (!amount1.isSelected)
                            amount1.isSelected = true
                        ViewUtils.setSelected(
                            arrayOf(amount10, amount20, amount5),
                            false
                        )
                        // A single space blanks the field's hint while a preset matches; the else
                        // branch leaves the hint unchanged.
                        amountInputLayout.hint = " "
                    }
                }
                5.0 -> {
                    binding.apply {
                        if (!amount5.isSelected)
                            amount5.isSelected = true
                        ViewUtils.setSelected(
                            arrayOf(amount1, amount10, amount20),
                            false
                        )
                        amountInputLayout.hint = " "
                    }
                }
                10.0 -> {
                    binding.apply {
                        if (!amount10.isSelected)
                            amount10.isSelected = true
                        ViewUtils.setSelected(
                            arrayOf(amount1, amount20, amount5),
                            false
                        )
                        amountInputLayout.hint = " "
                    }
                }
                20.0 -> {
                    binding.apply {
                        if (!amount20.isSelected)
                            amount20.isSelected = true
                        ViewUtils.setSelected(
                            arrayOf(amount1, amount10, amount5),
                            false
                        )
                        amountInputLayout.hint = " "
                    }
                }
                else -> binding.apply {
                    ViewUtils.setSelected(
                        arrayOf(amount1, amount10, amount5, amount20),
                        false
                    )
                }
            }
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    /**
     * Shared by all four preset buttons and cleared in onDetachedFromWindow.
     */
    private val clickListener = OnClickListener { v -> selectAmount(v) }

    /**
     * Deselects every preset before selecting the tapped one, so at most one stays highlighted.
     */
    private fun selectAmount(view: View) {
        ViewUtils.setSelected(arrayOf(binding.amount1, binding.amount10, binding.amount20, binding.amount5), false)
        view.isSelected = true
        // Writing the button text into the field fires AmountTextWatcher. If that text parses to
        // the same preset, the watcher reselects it and blanks the hint.
        binding.amountInput.setText((view as TextView).text)
    }

    /**
     * Clearing the text also runs AmountTextWatcher on the now empty value.
     */
    private val amountClickListener = OnClickListener { binding.amountInput.text?.clear() }
}
