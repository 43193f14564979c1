/*
 * Reuses the autopayment limit screen to create a prolong autopayment. The connect button submits
 * a payment for cardId through viewModel. That payment is renamed and typed -10, and the default
 * template is the first one with type -10. The threshold and amount controls are filled, then
 * hidden.
 */
package app.velviren.prolong

import android.os.Bundle
import android.view.View
import com.evsario.velviren.presentation.limit.AutopaymentLimitFragment
import com.evsario.velviren.presentation.limit.AutopaymentLimitFragment.Companion.newArguments
import com.evsario.data.model.MATSAutoPayment
import com.evsario.data.model.MATSData
import com.evsario.data.model.MATSTemplate
import evsario.com.odp_utils.ViewVisibilityUtils

class ProlongAutopaymentFragment : AutopaymentLimitFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces any listener the parent set in super.onViewCreated, so the order of these two
        // lines matters.
        binding.connectButton.setOnClickListener(this::onProlongClick)
    }

    private fun onProlongClick(view: View) {
        viewModel.addAutoPayment(createAutoPayment(cardId))
    }

    override fun createAutoPayment(cardId: Long): MATSAutoPayment {
        // Keeps every field the parent filled and overrides only name and autopayType.
        return super.createAutoPayment(cardId).apply {
            name = "Autopayment prolong"
            autopayType = -10
        }
    }

    override fun findDefaultTemplate(data: MATSData?): MATSTemplate? {
        // Null is returned for a null data or list, or when no template has type -10.
        return data?.autopaymentTemplateList?.firstOrNull {
            it.type == -10
        }
    }

    override fun populateSpinners(template: MATSTemplate) {
        // Filled from the template (createAutoPayment reads them), then hidden.
        super.populateSpinners(template)
        ViewVisibilityUtils.hide(
            binding.thresholdDescription,
            binding.thresholdSpinner,

            binding.amountDescription,
            binding.amountSpinner,
        )
    }

    companion object {
        /**
         * Arguments come from the parent's newArguments with the given data and cardId.
         */
        fun newInstance(data: String?, cardId: Long): ProlongAutopaymentFragment =
            ProlongAutopaymentFragment().apply { arguments = newArguments(data, cardId) }
    }
}
