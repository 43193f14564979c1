/*
 * Binds one account entry into a list row. When the entry has an image, Glide loads it
 * circle-cropped into the avatar and the text label is hidden. Otherwise any earlier load is
 * cleared, a placeholder is shown, and the label reads either the main-account string or initials
 * built from the nickname. The private extension and the nested object produce those initials.
 */
package ge.beeline.odp.mvvm.main.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evsario.data.model.AccountItem
import ge.beeline.odp.databinding.ItemAccountBinding
import ge.beeline.odp.R
import java.util.Locale

class AccountItemViewHolder (private val binding: ItemAccountBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: AccountItem) {
        if (item.isImageHas) {
            Glide.with(binding.avatar).load(item.image).circleCrop().into(binding.avatar)
            binding.label.visibility = View.GONE
        } else {
            // Rows are recycled, so a load started for an earlier entry could otherwise land on
            // this placeholder.
            Glide.with(binding.avatar).clear(binding.avatar)
            binding.avatar.setImageResource(R.drawable.home_placeholder)
            if (item.isMain) {
                binding.label.text = itemView.context.getString(R.string.main_account)
            } else {
                // Builds initials, for example "john smith" gives "JS". An empty or all-space
                // nickname gives "".
                val initials = item.nickName.capitalizeWords()
                binding.label.text = StringCompanionObject.capitalize(initials)
            }
            binding.label.visibility = View.VISIBLE
        }
    }

    // Joins the upper-cased first letters of the space-separated words.
    private fun String.capitalizeWords(): String = this.split(" ").filter {
            // Drops the empty pieces that split leaves for repeated spaces (for example "a  b"
            // gives "a", "", "b"), so first() never runs on an empty string.
            w: String? -> w?.length?.let { it > 0 } ?: false
    }.joinToString("") { it.first().toString().uppercase(Locale.ROOT) }

    object StringCompanionObject {
        fun capitalize(data: String): String {
            // Changes only the first character, and only if it is lowercase, using the default
            // locale.
            return data.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        }
    }
}
