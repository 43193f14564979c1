/*
 * Adapter item for one slide in ImageItemLayout's strip, loading an image by its string id into
 * the binding's root view.
 */
package com.evsario.card_components.image

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.ui.items.BaseTreenodeItem
import com.evsario.card_components.databinding.ImageSlideBinding

class ImageSlideItem(private val imageId: String, private val width: Int) :
    BaseTreenodeItem<ImageSlideBinding>() {

    override val type: Int
        get() = 1

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ImageSlideBinding {
        return ImageSlideBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ImageSlideBinding, payloads: List<Any>) {
        binding.bindImage(payloads)
    }

    /**
     * Drops the drawable on unbind so a recycled view does not show the previous slide's image.
     */
    override fun unbindView(binding: ImageSlideBinding) {
        binding.clearImage()
    }

    private fun ImageSlideBinding.clearImage() {
        root.setImageDrawable(null)
    }

    /**
     * The image is requested with width and height 0, then the view's width is fixed to the value
     * given by the layout; the transition name is the image id, matching the page ImageActivity
     * names for the same id.
     */
    private fun ImageSlideBinding.bindImage(payloads: List<Any>) {
        root.showImageByStringId(
            stringImageId = imageId,
            width = 0,
            height = 0
        )
        root.layoutParams.width = width
        ViewCompat.setTransitionName(root, imageId)
    }
}
