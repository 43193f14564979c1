/*
 * Shows an ImageItem as a titled, horizontally snapping strip of image slides and opens
 * ImageActivity on the tapped slide. bind looks up the child views, fills a FastAdapter with
 * ImageSlideItem models and styles the title from stored account data. For non-empty titles it
 * also sets up a tap on the title that toggles the strip through ClickHelper. Clicks run from the
 * adapter's listener into startImageActivity, which uses the activity getter to build
 * shared-element options.
 */
package com.evsario.card_components.image

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.extensions.setRightDrawableRes
import app.ui.extensions.hide
import app.ui.extensions.show
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.evsario.card_list_layout_interface.ICardListLayout
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.ImageItem
import app.ui.adapter.DefaultModelAdapter
import app.ui.helpers.ClickHelper
import res.R

class ImageItemLayout : LinearLayout {

    constructor(
        context: Context?,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    /**
     * Walks the ContextWrapper chain through baseContext until it reaches an Activity; returns
     * null when the chain ends without one, and then no viewer is started.
     */
    private val activity: Activity?
        get() {
            var context = context
            while (context is ContextWrapper) {
                if (context is Activity) {
                    return context
                }
                context = context.baseContext
            }
            return null
        }

    /**
     * Finds its children by id, so it must run after the layout's views are inflated.
     */
    fun bind(imageItem: ImageItem) {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val title = findViewById<TextView>(R.id.title)

        recyclerView.itemAnimator = DefaultItemAnimator()

        // Makes each fling or drag settle on one whole slide.
        PagerSnapHelper().attachToRecyclerView(recyclerView)

        // adapter
        val imageAdapter = DefaultModelAdapter<ImageSlideItem>()

        val fastAdapter = FastAdapter.with(imageAdapter)
        recyclerView.adapter = fastAdapter

        if (AccountData.getStored()?.isSegmentFlagSet == true) {
            title.setBackgroundResource(R.drawable.roaming_background_on)
        } else {
            title.setBackgroundResource(R.drawable.roaming_background_off)
        }

        fastAdapter.onClickListener = { v, adapter, item, position ->
            startImageActivity(
                this@ImageItemLayout,
                imageItem,
                v,
                adapter,
                item,
                position
            )
        }

        val displayMetrics = resources.displayMetrics
        // Each slide is two thirds of the screen width, with integer division first: a 1080-pixel
        // screen gives 1080 / 3 * 2 = 720, and 1000 gives 333 * 2 = 666.
        val slideItems = imageItem.images.map { image ->
            ImageSlideItem(image, displayMetrics.widthPixels / 3 * 2)
        }
        imageAdapter.setModels(slideItems)

        title.text = imageItem.title
        title.typeface = ResourcesCompat.getFont(context, R.font.roboto)

        if (title.text.isEmpty()) {
            title.hide()
        }

        // A collapsed value of 2 leaves the title without the toggle; otherwise the strip starts
        // hidden for 0 and visible for any other value, and tapping the title goes through
        // touchListener. Empty titles were hidden above and skip this block.
        if (imageItem.collapsed != 2
            && !TextUtils.isEmpty(title.text)
        ) {
            title.show()
            title.setRightDrawableRes(R.drawable.roaming_text)
            recyclerView.visibility = if (imageItem.collapsed == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }

            val touchListener = ClickHelper.ClickListener(
                recyclerView,
                R.drawable.touch_horizontal,
                R.drawable.roaming_text
            )

            ClickHelper.bindClicks(
                title,
                recyclerView,
                R.drawable.touch_horizontal,
                R.drawable.roaming_text
            )

            title.setOnClickListener(touchListener)
        }
    }

    companion object {

        private fun startImageActivity(
            imageLayout: ImageItemLayout,
            imageItem: ImageItem,
            v: View?,
            adapter: IAdapter<ImageSlideItem>,
            item: ImageSlideItem,
            position: Int
        ): Boolean {
            // The viewer's title comes from the parent's tagString when the parent is an
            // ICardListLayout, else it is empty.
            val title = if (imageLayout.parent is ICardListLayout) {
                (imageLayout.parent as ICardListLayout).tagString
            } else {
                ""
            }
            // The shared element is named after the clicked slide's transition name; without one,
            // the viewer opens without a shared element.
            val transitionName: String? = v?.transitionName
            // Nothing is launched without a clicked view or an Activity to anchor the scene
            // transition; position becomes the viewer's initial page.
            if (v != null) {
                val activity = imageLayout.activity
                if (activity != null) {
                    val options = if (transitionName != null) {
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            activity, v, transitionName
                        )
                    } else {
                        null
                    }
                    imageLayout.context.startActivity(
                        ImageActivity.newIntent(
                            imageLayout.context,
                            title,
                            imageItem.images,
                            position
                        ), options?.toBundle()
                    )
                }
            }
            // Always returns true, reporting the click as handled to FastAdapter.
            return true
        }
    }
}
