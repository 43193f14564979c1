/*
 * A LinearLayout that inflates the lottery detail binding into itself and shows a title and
 * message in its header and label views.
 */
package com.evsario.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.lottery.LotteryDetailBinding

class LotteryRequestLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding = LotteryDetailBinding.inflate(LayoutInflater.from(context), this, true)

    fun showContent(title: String?, message: String?) {
        binding.header.text = title
        binding.label.text = message
    }
}
