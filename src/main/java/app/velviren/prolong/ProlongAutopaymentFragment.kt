package app.velviren.prolong

import android.os.Bundle
import android.view.View
import com.evsario.velviren.presentation.limit.AutopaymentLimitFragment
import com.evsario.data.model.MATSAutoPayment
import com.evsario.data.model.MATSData
import com.evsario.data.model.MATSTemplate
import evsario.com.odp_utils.ViewVisibilityUtils

class ProlongAutopaymentFragment : AutopaymentLimitFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.submitButton.setOnClickListener(this::onProlongClick)
    }

    private fun onProlongClick(view: View) {
        // Saves a new autopayment built for the fragment's current cardId.
        viewModel12.saveAutoPayment(createAutoPayment(cardId))
    }

    override fun createAutoPayment(cardId: Long): MATSAutoPayment {
        return super.createAutoPayment(cardId).apply {
            name = "Autopayment prolong"
            // -10 matches the template type that findDefaultTemplate selects.
            autopayType = -10
        }
    }

    override fun findDefaultTemplate(data: MATSData?): MATSTemplate? {
        // first throws NoSuchElementException when no template has type -10. Null is returned only
        // for a null data or list.
        return data?.autopaymentTemplateList?.first {
            it.type == -10
        }
    }

    override fun populateSpinners(template: MATSTemplate) {
        // Period, threshold and amount spinners are hidden, not populated.
        ViewVisibilityUtils.hide(
            binding.spinnerPeriodTitle,
            binding.spinnerPeriod,

            binding.spinnerThresholdTitle,
            binding.spinnerThreshold,

            binding.spinnerAmountTitle,
            binding.spinnerAmount,
        )
    }
}
