/*
 * Holds the list header row and sets its title only when the row view itself is a TextView.
 */
package com.evsario.letter_news

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  fun bindTitle(title: String) { (itemView as? TextView)?.text = title }
}
