/*
 * Binds a CompanyItem to a row: the root's selected state follows the item, the avatar shows the
 * item's image, and the label shows the name.
 */
package com.evsario.loyalty_program.companies

import android.view.View
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.ImageItemBinding
import app.common.Drawables

class CompanyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ImageItemBinding.bind(view)

    fun bind(company: CompanyItem) {
        val root = binding.root
        root.isSelected = company.selected
        val avatarImage = binding.avatar
        avatarImage.apply {
            // Clipping to the background outline crops the image to the shape of the placeholder
            // drawable.
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
            setBackgroundResource(Drawables.placeholder)
            showImage(company.imageId)
        }
        binding.label.text = company.name
    }
}
