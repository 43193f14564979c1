/*
 * Holds a swipeable account row and fills it from an AccountItem.
 */
package com.evsario.account.list

import android.telephony.PhoneNumberUtils
import androidx.recyclerview.widget.RecyclerView
import com.evsario.account.R
import com.evsario.data.model.AccountData
import com.evsario.data.model.AccountItem
import app.ui.binding.SwipeItemBinding

class AccountViewHolder(
    private val binding: SwipeItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun getBinding(): SwipeItemBinding {
        return binding
    }

    fun bind(item: AccountItem) {
        // The avatar background depends on the stored account data's flag, not on the item, so
        // every row bound at the same moment gets the same background.
        if (AccountData.getStored()?.isSegmentFlagSet() == true)
            binding.imgAccount.setBackgroundResource(R.drawable.bg_avatar_circle_green)
        else
            binding.imgAccount.setBackgroundResource(R.drawable.bg_avatar_circle)
        binding.timeText.text = item.nickName
        // The stored number gets a "+" prefix and is formatted for the "GE" region.
        binding.subtitleText.text = PhoneNumberUtils.formatNumber("+${item.phoneNumber}", "GE")
    }
}
