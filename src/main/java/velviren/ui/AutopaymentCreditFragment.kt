/*
 * Specializes the limit-based autopayment screen for credit. It picks the first template of type
 * -12 from the loaded data and builds autopayments tagged with that type and a fixed name. It acts
 * on the threshold and amount controls after the parent fills its spinners, and sends a new
 * autopayment to the view model when connect is tapped.
 */
package velviren.ui

import android.os.Bundle
import android.view.View
import com.evsario.velviren.presentation.limit.AutopaymentLimitFragment
import com.evsario.velviren.presentation.limit.AutopaymentLimitFragment.Companion.newArguments
import com.evsario.data.model.MATSAutoPayment
import com.evsario.data.model.MATSData
import com.evsario.data.model.MATSTemplate
import evsario.com.odp_utils.ViewVisibilityUtils

class AutopaymentCreditFragment : AutopaymentLimitFragment() {

    // -12 is the type code shared by credit autopayment templates and velviren.
    override fun findDefaultTemplate(data: MATSData?): MATSTemplate? =
        data
            ?.autopaymentTemplateList
            ?.firstOrNull { it.type == -12 }

    override fun createAutoPayment(cardId: Long): MATSAutoPayment =
        super.createAutoPayment(cardId).apply {
            name = "Autopayment credit"
            autopayType = -12
        }

    override fun populateSpinners(template: MATSTemplate) {
        super.populateSpinners(template)
        // Runs after super, so it acts on spinners the parent has already filled.
        with(binding) {
            ViewVisibilityUtils.vis(
                thresholdDescription,
                thresholdSpinner,
                amountDescription,
                amountSpinner,
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.connectButton.setOnClickListener {
            // The payment is built at tap time, so it uses whatever cardId holds then.
            viewModel.addAutoPayment(createAutoPayment(cardId))
        }
    }

    companion object {
        fun newInstance(data: String?, cardId: Long): AutopaymentCreditFragment =
            AutopaymentCreditFragment().apply { arguments = newArguments(data, cardId) }
    }
}
