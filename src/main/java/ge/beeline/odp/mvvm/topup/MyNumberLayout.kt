/*
 * Shows the current account's phone number, formatted, once the view is attached. It skips this in
 * the layout editor preview and sets nothing when there is no current account.
 */
package ge.beeline.odp.mvvm.topup

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.evsario.data.model.AccountData
import databinding.MyNumberLayoutBinding
import format.TextFormatter

class MyNumberLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val binding: MyNumberLayoutBinding by lazy { MyNumberLayoutBinding.bind(this) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isInEditMode) {
            return
        }

        AccountData.getCurrent()?.let {
            // Only the last nine digits of the msisdn are formatted.
            binding.number.text = TextFormatter.formatPhoneNumber(it.msisdn.takeLast(9))
        }
    }
}
