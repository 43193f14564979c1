/*
 * Binds a NewsItem to a list row by setting the price and description text, then choosing the icon
 * and price color from the selection flag, using drawables and colors loaded once per holder.
 */
package com.evsario.letter_news

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  /**
   * Resolved when the holder is created, so bind reuses them for every recycled row.
   */
  private val defaultIcon: Drawable? = ContextCompat.getDrawable(view.context, LetterNewsDrawables.iconDefault)
  private val defaultTextColor = ContextCompat.getColor(view.context, LetterNewsColors.textDefault)
  private val selectedIcon: Drawable? = ContextCompat.getDrawable(view.context, LetterNewsDrawables.iconSelected)
  private val selectedTextColor = ContextCompat.getColor(view.context, LetterNewsColors.textSelected)

  fun bind(item: NewsItem) {
    // Each lookup uses a safe call, so a row layout lacking one of these views skips that step
    // instead of crashing.
    val viewPrice = itemView.findViewById<TextView>(LetterNewsIds.priceText)
    viewPrice?.text = item.price
    itemView.findViewById<TextView>(LetterNewsIds.descriptionText)?.text = item.description
    val viewIcon = itemView.findViewById<ImageView>(LetterNewsIds.iconImage)

    // Clears only the strike-through bit and keeps the other paint flags, so a reused view never
    // shows it.
    viewPrice?.apply { paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() }

    when {
      item.selected -> {
        viewIcon?.setImageDrawable(selectedIcon)
        viewPrice?.setTextColor(selectedTextColor)
      }
      else -> {
        viewPrice?.setTextColor(defaultTextColor)
        viewIcon?.setImageDrawable(defaultIcon)
      }
    }
  }
}
