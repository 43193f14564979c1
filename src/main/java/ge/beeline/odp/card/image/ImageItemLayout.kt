/*
 * Binds an ImageItem into a titled list of image previews, one per URL, each sized to two thirds
 * of the screen width. Tapping a preview starts ImageActivity with the whole URL list and the
 * tapped position, using a scene transition from the tapped view. The title background follows the
 * account type, and the title is hidden when empty. Unless displayMode is 2, a non-empty title
 * gets a chevron and toggles the list open and closed.
 */
package ge.beeline.odp.card.image

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import com.appdynamics.eumagent.runtime.c_2
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.ImageItem
import expander.ExpandHelper
import ge.beeline.odp.R
import ge.beeline.odp.card.list.CardListLayout
import imagelist.ImagePreviewItem
import kotlinx.android.synthetic.main.layout_image_item.view.*
import app.ui.extensions.hide
import app.ui.extensions.show

class ImageItemLayout(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    fun bindItem(imageItem: ImageItem) {

        recycler.itemAnimator = DefaultItemAnimator()

        n_2().b(recycler)

        val itemAdapter = ItemAdapter<ImagePreviewItem>()
        val fastAdapter = FastAdapter.with(itemAdapter)
        recycler.adapter = fastAdapter

        // Comparing with true treats a missing account instance or a null flag the same as a
        // non-btb account.
        if (AccountData.getInstance()?.isBtb == true) {
            title.setBackgroundResource(R.drawable.btn_border_bg_btb)
        } else {
            title.setBackgroundResource(R.drawable.btn_border_bg)
        }

        // Returning true tells FastAdapter the click was handled. The tag is read only when the
        // direct parent is a CardListLayout; otherwise it is empty.
        fastAdapter.onClickListener = { v, _, _, position ->

            val tag = if (parent is CardListLayout) (parent as CardListLayout).tag.toString() else ""

            val name =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The click position indexes images directly because the preview items are
                    // added below in the same order as the URL list.
                    imageItem.images[position]
                } else {
                    ""
                }

            v?.let {
                // The cast requires this layout to sit in an Activity. The shared element uses the
                // clicked image's URL, the name ImageActivity gives its page; empty before Lollipop.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(context as Activity, it, name)
                context.startActivity(
                    ImageActivity.createIntent(
                        context,
                        tag,
                        imageItem.images,
                        position
                    ), options.toBundle()
                )
            }

            true
        }

        val width = resources.displayMetrics.widthPixels
        // Integer division happens first, so a 1080 px screen gives 1080 / 3 * 2 = 720 and a 1000
        // px screen gives 333 * 2 = 666.
        itemAdapter.add(imageItem.images.map { url -> ImagePreviewItem(url, width / 3 * 2) })

        title.text = imageItem.title

        title.typeface = ResourcesCompat.getFont(context, R.font.helvetica_medium)


        val titleText = title.text

        if (titleText.isEmpty()) {
            title.hide()
        }

        // Display mode 2 or an empty title skips everything below, so no chevron or toggle is set
        // and the list visibility is left unchanged.
        if (!(imageItem.displayMode == 2 || TextUtils.isEmpty(title.text))) {

            title.show()

            title
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shevron_grey_down, 0)


            // Mode 0 starts the list collapsed; every other mode starts it expanded.
            recycler.visibility = when (imageItem.displayMode) {
                0 -> View.GONE
                else -> View.VISIBLE
            }

            // The listener and bindToggle are given the same list and the same pair of chevron
            // drawables.
            val toggleListener =
                ExpandHelper.ToggleListener(recycler, R.drawable.shevron_grey_up, R.drawable.shevron_grey_down)
            ExpandHelper.bindToggle(
                title,
                recycler,
                R.drawable.shevron_grey_up,
                R.drawable.shevron_grey_down
            )

            c_2.w(title, toggleListener)
        }
    }
}
