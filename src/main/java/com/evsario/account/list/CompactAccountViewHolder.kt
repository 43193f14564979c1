/*
 * Holds the compact row used for the main account.
 */
package com.evsario.account.list

import android.telephony.PhoneNumberUtils
import androidx.recyclerview.widget.RecyclerView
import com.evsario.account.R
import com.evsario.data.model.AccountData
import com.evsario.data.model.AccountItem
import app.ui.binding.UserItemBinding

class CompactAccountViewHolder(
    private val binding: UserItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun getBinding(): UserItemBinding {
        return binding
    }

    fun bind(item: AccountItem) {
        // As in the swipeable row, the background follows the stored account's flag rather than
        // the item.
        if (AccountData.getStored()?.isSegmentFlagSet() == true)
            binding.imgAccount.setBackgroundResource(R.drawable.bg_avatar_circle_green)
        else
            binding.imgAccount.setBackgroundResource(R.drawable.bg_avatar_circle)
        // Only the formatted number is shown here; the nickname is not bound in this row.
        binding.nameText.text = PhoneNumberUtils.formatNumber("+${item.phoneNumber}", "GE")
    }
}
