/*
 * Draws one call as the detailed report row that replaces a short call row when it is tapped in
 * the result list. The row background depends on the stored account's segment flag, and the price
 * colour depends on the sign of the call's price.
 */
package com.evsario.report.result

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.items.BaseTreenodeItem
import com.evsario.data.model.AccountData
import com.evsario.data.model.Call
import com.evsario.report.ReportColors
import com.evsario.report.ReportDrawables
import app.report.binding.ReportRowBinding

class ReportResultItem(
    val call: Call,
    val isNotLast: Boolean
) : BaseTreenodeItem<ReportRowBinding>() {

    /**
     * Every instance reports view type 4.
     */
    override val type: Int
        get() = 4

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ReportRowBinding {
        return ReportRowBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ReportRowBinding, payloads: List<Any>) {
        val account = AccountData.getStored()
        // The second background is used both when no account is stored and when the segment flag
        // is set.
        if (account != null && !account.isSegmentFlagSet) {
            binding.rowLayout.setBackgroundResource(ReportDrawables.reportDrawable04)
        } else {
            binding.rowLayout.setBackgroundResource(ReportDrawables.reportDrawable03)
        }
        binding.arrowImage.setImageDrawable(call.icon)
        binding.labelText.text = call.priceText
        binding.countText.text = call.trafficVolume
        binding.valueText.text = call.balanceName
        binding.subtitleText.text = call.dateText
        val callPrice = call.price
        // A positive price uses the accent colour, a negative one the primary colour, and a zero
        // price plain black.
        if (callPrice > 0) {
            binding.labelText.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    ReportColors.reportAccentColor
                )
            )
        } else if (callPrice < 0) {
            binding.labelText.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    ReportColors.reportPrimaryColor
                )
            )
        } else {
            binding.labelText.setTextColor(Color.BLACK)
        }
    }

    companion object
}
