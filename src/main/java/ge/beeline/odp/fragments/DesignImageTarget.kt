/*
 * A Glide target that receives a loaded header drawable and puts it on the home menu fragment's
 * header image; load failures and clears do nothing.
 */
package ge.beeline.odp.fragments

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import ge.beeline.odp.R

internal class DesignImageTarget(
    private val fragment: HomeMenuFragment,
    imageView: View
) : CustomViewTarget<ImageView, Drawable>(imageView as ImageView) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The header view is looked up through the fragment when the image arrives, so requireView
        // throws if the fragment's view is gone by then.
        fragment.requireView().findViewById<ImageView>(R.id.header_image_new).setImageDrawable(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) = Unit

    override fun onResourceCleared(placeholder: Drawable?) = Unit
}
