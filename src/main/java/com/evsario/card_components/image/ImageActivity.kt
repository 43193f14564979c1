/*
 * Full-screen viewer that pages through a list of image ids passed in its launch intent. It opens
 * on a chosen index and finishes a shared-element enter transition once that page's image has
 * loaded or failed. onCreate wires a PhotoViewPager to ImagePagerAdapter, a page indicator and
 * prev/next buttons, and a page listener hides whichever arrow would step past either end. Callers
 * build the launch intent with newIntent, and the lazy properties read its extras back.
 */
package com.evsario.card_components.image

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import app.prefs.Preferences
import app.ui.extensions.makeInvisible
import app.ui.extensions.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.evsario.ui_kit.AsyncImageView
import ge.beeline.odp.views.PhotoViewPager
import com.evsario.card_components.databinding.ActivityImageBinding
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import res.R
import ui.adapters.ViewPagerAdapter

class ImageActivity : HiltImageActivity() {

    /**
     * Read on first use rather than at construction, because the intent is only available once the
     * activity exists; a missing extra yields an empty array, so getCount is then 0.
     */
    private val imageUrlsLazy = lazy { intent.getStringArrayExtra(EXTRA_IMAGE_URLS) ?: emptyArray() }
    private val loadImageUrls: Array<String> by imageUrlsLazy

    private lateinit var binding: ActivityImageBinding

    private val inflaterLazy = lazy { LayoutInflater.from(this) }
    private val inflater by inflaterLazy

    private val initialPositionLazy = lazy { intent.getIntExtra(EXTRA_INITIAL_POSITION, 0) }
    private val initialPosition by initialPositionLazy

    @Inject
    lateinit var prefs: Preferences


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The enter transition waits until Glide reports the initial page as loaded or failed;
        // startPostponedEnterTransition in the adapter's listener releases it, so the shared image
        // animates into an already drawn page.
        postponeEnterTransition()
        binding.back.setOnClickListener(::onBackClicked)
        val title = intent.getStringExtra(EXTRA_TITLE)
        binding.title.text = title
        val pager = binding.pager
        val adapter = ImagePagerAdapter()
        pager.adapter = adapter
        pager.currentItem = initialPosition
        binding.indicator.setViewPager(pager)
        binding.next.setOnClickListener { view -> showNextPage(view, pager) }
        binding.prev.setOnClickListener { view -> showPreviousPage(view, pager) }
        val pageListener = object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.prev.makeInvisible()
                } else {
                    binding.prev.show()
                }
                if (position == loadImageUrls.size - 1) {
                    binding.next.makeInvisible()
                } else {
                    binding.next.show()
                }
            }
        }
        pager.addOnPageChangeListener(pageListener)
        // The listener is added after currentItem is set, so it is called once by hand to set the
        // arrows for the starting page: with three images and initial position 0, prev is hidden
        // and next shown; at position 2, next is hidden.
        pageListener.onPageSelected(pager.currentItem)
    }

    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun showNextPage(view: View, pager: PhotoViewPager) {
        // Clamped to the last index, so with three images a tap while on page 2 stays on 2;
        // showPreviousPage clamps the same way at 0.
        pager.currentItem = min(pager.currentItem + 1, loadImageUrls.size - 1)
    }

    private fun showPreviousPage(view: View, pager: PhotoViewPager) {
        pager.currentItem = max(pager.currentItem - 1, 0)
    }

    inner class ImagePagerAdapter : ViewPagerAdapter() {

        override fun getCount() = loadImageUrls.size

        /**
         * Each page inflates photo_item and casts its root to PhotoView, so that layout's root
         * must be a PhotoView; entries that don't parse as a Long are passed to buildUrl as -1.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = inflater.inflate(R.layout.photo_item, container, false)
            val photoView = view as PhotoView
            Glide.with(photoView)
                .load(
                    AsyncImageView.buildUrl(
                        loadImageUrls[position].toLongOrNull() ?: -1L,
                        0,
                        0,
                        prefs
                    )
                )
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (position == initialPosition) {
                            startPostponedEnterTransition()
                        }
                        // Returning false lets Glide go on with its own handling and set the
                        // result on the PhotoView target; both callbacks do this.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (position == initialPosition) {
                            startPostponedEnterTransition()
                        }
                        return false
                    }
                })
                .into(photoView)
            // Named with the same string ImageSlideItem uses as its transition name, so the tapped
            // slide and this page pair up in the shared-element transition.
            ViewCompat.setTransitionName(photoView, loadImageUrls[position])
            container.addView(photoView)
            return photoView
        }
    }

    companion object {

        private const val EXTRA_TITLE = "DATA"

        private const val EXTRA_IMAGE_URLS = "DATA2"

        private const val EXTRA_INITIAL_POSITION = "DATA3"

        /**
         * Packs the title, image ids and starting index under the private extra keys that the lazy
         * properties and onCreate read back.
         */
        fun newIntent(
            c: Context,
            title: String,
            images: Array<String>,
            initialPosition: Int
        ): Intent {
            return Intent(c, ImageActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_IMAGE_URLS, images)
                .putExtra(EXTRA_INITIAL_POSITION, initialPosition)
        }
    }
}
