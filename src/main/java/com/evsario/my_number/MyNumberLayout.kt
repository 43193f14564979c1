/*
 * Shows the stored account's number in a header view. The binding is created lazily on first
 * access. Each time the view attaches to a window it fills the number text, except in
 * layout-editor previews.
 */
package com.evsario.my_number

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import mynumberui.HeaderBinding
import com.evsario.data.model.AccountData
import evsario.com.odp_utils.StringUtils

class MyNumberLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val bindingLazy = lazy { inflateBinding(this) }
    val binding: HeaderBinding by bindingLazy

    private companion object {
        fun inflateBinding(layout: MyNumberLayout) = HeaderBinding.bind(layout)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            // With no stored account the text stays unchanged. Otherwise only the first 9
            // characters of msisdn are formatted.
            AccountData.getStored()?.let { accountData ->
                accountData.msisdn.let { number ->
                    binding.numberText.text = StringUtils.formatNumber(number.take(9))
                }
            }
        }
    }
}
