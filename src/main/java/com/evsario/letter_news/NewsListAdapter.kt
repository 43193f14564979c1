/*
 * Adapts a mixed list for a RecyclerView. setItems replaces the contents with one header entry
 * followed by the news items. The view type comes from the position alone, so the header must stay
 * at index 0. Row clicks are forwarded to the listener's inject with the tapped item.
 */
package com.evsario.letter_news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class NewsListAdapter(private val listener: LetterNewsComponent)
  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private var inflater: LayoutInflater? = null
  private val items = arrayListOf<Any>()

  fun setItems(headerCard: String, items: List<NewsItem>) {
    this.items.clear()
    this.items.add(LetterNewsHeaderItem(headerCard))
    this.items.addAll(items)
    notifyDataSetChanged()
  }

  override fun getItemCount() = items.size
  // 0 for the header at the top, 1 for every news item
  override fun getItemViewType(position: Int) =
      position.coerceAtMost(1)
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is ItemViewHolder) {
      val item = items[position] as NewsItem
      // The listener is set again on every bind, so a recycled holder reports its current item.
      holder.itemView.setOnClickListener { listener.inject(item) }
      holder.bind(item)
    } else if (holder is HeaderViewHolder) {
      val item = items[position] as LetterNewsHeaderItem
      holder.bindTitle(item.title)
    }
  }
  /**
   * The inflater is built from the first parent's context and cached for later rows.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
      (inflater ?: LayoutInflater.from(parent.context).also { inflater = it }).let {
          return@let if (viewType == 0)
            HeaderViewHolder(it.inflate(LetterNewsLayouts.itemLetterNewsHeader, parent, false))
          else
            ItemViewHolder(it.inflate(LetterNewsLayouts.itemLetterNews, parent, false))
      }
}
