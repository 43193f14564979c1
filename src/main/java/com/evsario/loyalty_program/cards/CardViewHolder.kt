/*
 * Binds one loyalty card item onto a swipe-reveal row by setting the caption text, a thumbnail
 * clipped to its background shape, and a favorite icon.
 */
package com.evsario.loyalty_program.cards

import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.SwipeRevealItemBinding
import resources.R

class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: SwipeRevealItemBinding = SwipeRevealItemBinding.bind(view)

    fun bindItem(item: LoyaltyCardItem) {
        // A null or blank name falls back to the company name, e.g. name " " with companyName
        // "Shop" shows "Shop".
        binding.caption.text = if (item.name.isNullOrBlank()) {
            item.companyName
        } else {
            item.name
        }
        binding.thumbnail.apply {
            // Clipping to the background outline gives the image the shape of the drawable set
            // below.
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
            setBackgroundResource(R.drawable.card_image_background )
            showImage(item.imageId)
        }

        // Set both ways, so a recycled row never keeps a stale icon.
        binding.icon.isVisible = item.isFavorite
    }
}
