/*
 * Shows remote images in an image view by first downloading the URL to a file with Glide and then
 * displaying that file center-cropped, with rounded corners and a cross-fade. The app component,
 * code filter and preferences are resolved lazily through a Hilt entry point on the application
 * context, so the first read of prefs in init builds that whole chain. The companion builds the
 * GetImage.aspx URL from a host and path stored in preferences, and the show methods pass image
 * ids through it into loadUrl. A generation counter discards downloads that finish after a newer
 * loadUrl call.
 */
package com.evsario.ui_kit

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.codes.CodeFilter
import app.codes.ServiceCode
import app.component2.AppComponent
import app.prefs.Preferences
import app.ui.extensions.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dagger.hilt.EntryPoints
import java.io.File

class AsyncImageView : AppCompatImageView {
    private val entryPointLazy: Lazy<AppComponent> = lazy {
        createEntryPoint()
    }
    private val featuresAccessLazy: Lazy<CodeFilter> = lazy {
        createFeaturesAccess()
    }
    private val prefsLazy: Lazy<Preferences> = lazy {
        createPrefs()
    }
    private var dimWidth: Float
    private var dimHeight: Float
    private var useAspectRatio = false
    /**
     * Corner radius in pixels, converted from 4dp, used by RoundedCorners in both display paths of
     * loadUrl.
     */
    private var cornerRadius: Int = dpToPx(4)
    /**
     * Bumped on each accepted loadUrl call; each download callback compares its captured value
     * with this one before showing anything.
     */
    private var loadGeneration = 0

    private val entryPoint: AppComponent
        get() = entryPointLazy.value
    private val featuresAccess: CodeFilter
        get() = featuresAccessLazy.value
    private val prefs: Preferences
        get() = prefsLazy.value

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after the property initializers, so the lazy fields already exist; any failure while
     * resolving preferences falls back to a 16 by 8 ratio.
     */
    init {
        try {
            dimWidth = prefs.getFloat("KEY_IMAGE_DIM_W", 16F)
            dimHeight = prefs.getFloat("KEY_IMAGE_DIM_H", 8F)
        } catch (e: Exception) {
            dimWidth = 16F
            dimHeight = 8F
        }
    }

    private fun createEntryPoint(): AppComponent {
        val applicationContext = context.applicationContext
        return EntryPoints.get(applicationContext, AppComponent::class.java)
    }

    private fun createFeaturesAccess(): CodeFilter {
        return entryPoint.getCache()
    }

    private fun createPrefs(): Preferences {
        return entryPoint.getPrefs()
    }

    /**
     * toLongOrNull yields null for null or non-numeric text, so "42" gives 42 while "12a" or null
     * gives -1.
     */
    private fun parseImageId(stringId: String?): Long {
        return try {
            stringId?.toLongOrNull() ?: -1L
        } catch (e: Exception) {
            -1L
        }
    }

    fun loadUrl(url: String?) {
        // These early returns leave loadGeneration unchanged, so a download still in flight from
        // an earlier call can still be displayed.
        if (url == null || url.isEmpty() || !featuresAccess.isAllowed(ServiceCode.GET_IMAGE)) return
        // Glide refuses to start a load for a destroyed activity, so the call stops here instead.
        if (context is Activity && isDestroyed(context as Activity)) return
        // Example: two quick calls set the counter to 1 and then 2; when the first download
        // finishes, its 1 no longer matches 2 and it is dropped.
        val generation = ++loadGeneration
        val requestManager = Glide.with(this)
        requestManager.downloadOnly()
            .load(url)
            .into(object : CustomTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    // A download superseded by a later loadUrl call is not displayed.
                    if (generation != loadGeneration) return
                    val fileSize = resource.length()
                    // A file this small is not a valid image, so the URL is loaded again
                    if (fileSize < 100L) {
                        resource.delete()
                        // Memory and disk caches are skipped so the retry fetches fresh bytes
                        // instead of reusing the tiny file.
                        requestManager
                            .load(url)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transform(CenterCrop(), RoundedCorners(cornerRadius))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(this@AsyncImageView)
                    } else {
                        requestManager
                            .load(resource)
                            .transform(CenterCrop(), RoundedCorners(cornerRadius))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(this@AsyncImageView)
                    }
                }

                // When Glide clears the download target, the view shows the placeholder it passes
                // in, which may be null.
                override fun onLoadCleared(placeholder: Drawable?) {
                    this@AsyncImageView.setImageDrawable(placeholder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                }
            })
    }

    /**
     * Width and height of 0 make buildUrlWithFormat request the original image; the result is true
     * on every path.
     */
    fun showImage(imageId: Long): Boolean {
        loadUrl(buildUrlWithFormat(imageId, 0, 0, false, prefs))
        return true
    }

    fun showImageSized(imageId: Long, width: Int, height: Int): Boolean {
        loadUrl(buildUrlWithFormat(imageId, width, height, false, prefs))
        return true
    }

    /**
     * An id that cannot be parsed becomes -1 and is still requested.
     */
    fun showImageByStringId(stringImageId: String?, width: Int, height: Int): Boolean {
        val longImageId = parseImageId(stringImageId)
        return showImageSized(longImageId, width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (useAspectRatio) {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            // Height follows the stored ratio; for example, a width of 320 with 16 by 8 gives 320
            // / 16 * 8 = 160.
            val height = (width / dimWidth * dimHeight).toInt()
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    companion object ImageUrls {
        /**
         * A null activity counts as not destroyed.
         */
        private fun isDestroyed(activity: Activity?): Boolean {
            return activity != null && activity.isDestroyed
        }

        fun buildUrl(imageId: Long, width: Int, height: Int, prefs: Preferences): String {
            return buildUrlWithFormat(imageId, width, height, false, prefs)
        }

        /**
         * Host and path are concatenated as stored, then GetImage.aspx is appended as a path
         * segment; for example, id 42 at 0 by 0 adds w=0, h=0, original=1 and png=false, and any
         * nonzero size sets original=0.
         */
        fun buildUrlWithFormat(imageId: Long, width: Int, height: Int, usePng: Boolean, prefs: Preferences): String {
            val baseUrl = prefs.getString("KEY_URL_HOST", "https://api.carrier.example/") + prefs.getString("KEY_URL_PATH", "Api/4.0/")
            return Uri.parse(baseUrl).buildUpon().appendPath("GetImage.aspx")
                .appendQueryParameter("id", imageId.toString())
                .appendQueryParameter("lang", prefs.selectedLanguage2)
                .appendQueryParameter("w", width.toString())
                .appendQueryParameter("h", height.toString())
                .appendQueryParameter("original", if (height == 0 && width == 0) "1" else "0")
                .appendQueryParameter("png", usePng.toString())
                .build().toString()
        }

        fun buildDefaultUrl(imageId: Long, prefs: Preferences): String {
            return buildUrlWithFormat(imageId, 0, 0, false, prefs)
        }
    }
}
