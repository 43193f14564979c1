/*
 * Shows one call as a row in the report result list. It fills the ItemCallBinding views from the
 * Call's number or service type, icon, price text, traffic volume and the optional divider, and it
 * colors the price by its sign.
 */
package com.evsario.report.result

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.items.BaseTreenodeItem
import bindings.ItemCallBinding
import com.evsario.data.model.Call
import com.evsario.report.ReportColors
import evsario.com.odp_utils.TextViewUtils

class CallItem(
    val call: Call,
    val showDivider: Boolean
) : BaseTreenodeItem<ItemCallBinding>() {

    /**
     * View type 3 sets call rows apart from date rows (2) and spacer rows (1).
     */
    override val type: Int get() = 3

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?) =
        ItemCallBinding.inflate(inflater, group, false)

    override fun bindView(binding: ItemCallBinding, payloads: List<Any>) {
        binding.apply {
            // A null or empty number falls back to the service type text.
            title.text = call.number?.takeIf { it.isNotEmpty() } ?: call.serviceTypeText
            TextViewUtils.applyStyle(title)
            icon.setImageDrawable(call.icon)
            price.text = call.priceText
            traffic.text = call.trafficVolume
            divider.visibility = if (showDivider) View.VISIBLE else View.GONE
            // The color follows the sign of price: 5 gets the accent color, -2 the primary color,
            // and 0 black.
            when {
                call.price > 0 -> price.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        ReportColors.reportAccentColor
                    )
                )
                call.price < 0 -> price.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        ReportColors.reportPrimaryColor
                    )
                )
                else -> price.setTextColor(Color.BLACK)
            }
        }
    }

    companion object
}
