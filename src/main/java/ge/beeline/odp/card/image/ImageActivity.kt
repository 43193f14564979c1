/*
 * A full-screen image viewer that pages through image URLs received from the intent built by
 * createIntent, starting at a chosen index. onCreate postpones the enter transition. The pager
 * adapter resumes it once Glide finishes, whether it succeeds or fails, for the image at
 * initialIndex. Each page's transition name is its URL, so a shared-element transition can target
 * it. A page-change listener hides the previous and next buttons at the ends, and the button
 * handlers clamp the page index to the valid range.
 */
package ge.beeline.odp.card.image

import adapters.BasePagerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import extensions.hideGone
import app.ui.extensions.show
import ge.beeline.odp.R
import ge.beeline.odp.views.AsyncImageView
import ge.beeline.odp.views.PhotoViewPager
import glide.GlideApp
import ids.ViewIds
import urls.toImageUrl
import kotlin.math.max
import kotlin.math.min

class ImageActivity : AppCompatActivity() {

    /**
     * A missing extra gives an empty array, and the pager then has zero pages.
     */
    private val imageUrls by lazy {
        intent.getStringArrayExtra("DATA2") ?: emptyArray<String>()
    }

    private val inflater by lazy {
        LayoutInflater.from(this)
    }

    /**
     * Defaults to 0 when absent and is used as given, without clamping.
     */
    private val initialIndex by lazy {
        intent.getIntExtra("DATA3", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_image_viewer)

        // Resumed only from the Glide listener for the initialIndex page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            postponeEnterTransition()

        findViewById<ImageView>(ViewIds.back).setOnClickListener(::goBack)
        // A missing title extra yields null, which leaves the TextView empty.
        findViewById<TextView>(ViewIds.title).text = intent.getStringExtra("DATA")
        findViewById<PhotoViewPager>(ViewIds.pager).adapter = PhotoPagerAdapter()
        // Set after the adapter so the page count is known when the initial index is applied.
        findViewById<PhotoViewPager>(ViewIds.pager).currentItem = initialIndex
        findViewById<DotsIndicator>(ViewIds.dots).setViewPager(findViewById(ViewIds.pager))
        findViewById<ImageView>(ViewIds.next).setOnClickListener(::showNextPage)
        findViewById<ImageView>(ViewIds.prev).setOnClickListener(::showPreviousPage)

        // The listener is added after the initial page is set, so it is also called once for the
        // initial page.
        findViewById<PhotoViewPager>(ViewIds.pager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Example with 3 images: position 0 hides prev and shows next, and position 2 shows
            // prev and hides next. With a single image, both buttons are hidden.
            override fun onPageSelected(position: Int) {
                findViewById<ImageView>(ViewIds.prev).apply {
                    if (position == 0)
                        hideGone()
                    else
                        show()
                }
                findViewById<ImageView>(ViewIds.next).apply {
                    if (position == imageUrls.size - 1)
                        hideGone()
                    else
                        show()
                }
            }
        }.also { it.onPageSelected(findViewById<PhotoViewPager>(ViewIds.pager).currentItem) })
    }

    private fun goBack(view: View) {
        onBackPressed()
    }

    /**
     * Example with 3 images on page 2: min(3, 2) keeps it at 2.
     */
    private fun showNextPage(view: View) {
        findViewById<PhotoViewPager>(ViewIds.pager).apply {
            currentItem = min(currentItem + 1, imageUrls.size - 1)
        }
    }

    private fun showPreviousPage(view: View) {
        findViewById<PhotoViewPager>(ViewIds.pager).apply {
            // On page 0, max(-1, 0) keeps it at 0.
            currentItem = max(currentItem - 1, 0)
        }
    }

    /**
     * Each page inflates a PhotoView and loads its URL through Glide. It then sets the view's
     * transition name and adds the view to the container.
     */
    inner class PhotoPagerAdapter : BasePagerAdapter() {

        override fun getCount() = imageUrls.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = inflater.inflate(R.layout.item_photo, container, false) as PhotoView
            GlideApp.with(view)
                .load(AsyncImageView.urlBuilder.buildUrl(imageUrls[position].toImageUrl(), 0, 0))
                .listener(object : RequestListener<Drawable> {
                    // Returning false leaves Glide's default handling of the target in place, on
                    // failure and on success alike.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        // Only the initial page resumes the postponed transition; other pages load
                        // without affecting it.
                        if (position == initialIndex && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            startPostponedEnterTransition()
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        if (position == initialIndex && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            startPostponedEnterTransition()
                        return false
                    }
                })
                .into(view)
            // The transition name is the raw URL string as received, not the transformed one, so
            // the opening screen must tag its view with the same string.
            ViewCompat.setTransitionName(view, imageUrls[position])
            container.addView(view)
            return view
        }
    }

    companion object {

        /**
         * The extra keys here must match the ones read by imageUrls, initialIndex and onCreate.
         */
        fun createIntent(c: Context, title: String, images: Array<String>, selected: Int): Intent =
            Intent(c, ImageActivity::class.java)
                .putExtra("DATA", title)
                .putExtra("DATA2", images)
                .putExtra("DATA3", selected)

    }
}
