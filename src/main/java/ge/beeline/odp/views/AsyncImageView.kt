/*
 * Loads remote images into an image view and can size the view to a fixed aspect ratio. The
 * companion builds GetImage.aspx URLs from a host and path stored in AppPrefs. The id, key and
 * sized loaders turn their input into such a URL and pass it to loadImage, which gives it to
 * ImageLoader with a rounded-corner transform and center crop. onMeasure uses the ratio fields
 * that init fills from AppPrefs.
 */
package ge.beeline.odp.views

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import ae.ImageLoader
import l3.ImageTransform
import l3.RadiusTransform
import mh.IdParser
import n3.Options
import nh.Settings
import ph.AppPrefs
import vd.ViewUtils

class AsyncImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    // Builds image URLs for GetImage.aspx with id, lang, w, h, original, and png parameters.
    companion object UrlBuilder {
        /**
         * Passes 0 for both sizes, so the URL sets original=1 and asks for the full image.
         */
        fun buildUrl(id: Long): String =
            buildImageUrl(id, 0, 0, false)

        fun buildSizedUrl(id: Long, expectedWidth: Int, expectedHeight: Int): String =
            buildImageUrl(id, expectedWidth, expectedHeight, false)

        // Calls GetImage.aspx on the configured host with explicit parameters.
        // original is "1" only when neither width nor height is given.
        fun buildImageUrl(id: Long, width: Int, height: Int, forcePng: Boolean): String {
            val imagePath = "GetImage.aspx"
            // Host and path are joined by plain string concatenation, so the stored host must end
            // with a slash or the two will merge into one segment.
            return Uri.parse("${AppPrefs.getString("KEY_URL_HOST", "https://api.example/")}${AppPrefs.getString("KEY_URL_PATH", "Api/4.0/")}")
                .buildUpon()
                .appendPath(imagePath)
                .appendQueryParameter("id", id.toString())
                .appendQueryParameter("lang", AppPrefs.language())
                .appendQueryParameter("w", width.toString())
                .appendQueryParameter("h", height.toString())
                .appendQueryParameter("original", if (height == 0 && width == 0) "1" else "0")
                .appendQueryParameter("png", forcePng.toString())
                .build().toString()
        }

        /**
         * A null activity counts as not destroyed, so the load goes ahead.
         */
        private fun isActivityDestroyed(activity: Activity?): Boolean =
            activity != null && activity.isDestroyed
    }

    fun loadImage(url: String?) {
        // Loads only when setting 9 is enabled; otherwise the call does nothing and the view keeps
        // its current drawable.
        if (Settings.instance().isEnabled(9)) {
            // Only a Context that is itself an Activity is checked, so a wrapped Context is never
            // tested.
            if (context is Activity && UrlBuilder.isActivityDestroyed(context as Activity))
                return
            ImageLoader.with(context)
                .load(url)
                .transform(ImageTransform(), RadiusTransform(radius))
                .apply(Options.centerCrop())
                .into(this)
        }
    }

    fun loadImageById(id: Long): Boolean {
        loadImage(UrlBuilder.buildImageUrl(id, 0, 0, false))
        // Returns true whether the load ran or was skipped.
        return true
    }

    fun loadSizedImage(id: Long, expectedWidth: Int, expectedHeight: Int): Boolean {
        loadImage(UrlBuilder.buildImageUrl(id, expectedWidth, expectedHeight, false))
        return true
    }

    fun setFallbackImage(resId: Int) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (fixedRatio) {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            // The height spec is ignored and height follows width; for example, width 320 at 16:8
            // gives 320 / 16 * 8 = 160.
            val height = (width / ratioWidth * ratioHeight).toInt()
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun loadImageByKey(key: String?, expectedWidth: Int, expectedHeight: Int): Boolean =
        loadSizedImage(IdParser.parse(key), expectedWidth, expectedHeight)

    /**
     * Corner radius given to RadiusTransform on every load, 4 dp converted by ViewUtils.
     */
    private var radius = ViewUtils.dp(4)
    private var fixedRatio = false
    private var ratioWidth = 0f
    private var ratioHeight = 0f

    init {
        // If reading either preference throws, the ratio falls back to the 16:8 defaults.
        try {
            val widthVal = AppPrefs.getFloat("KEY_IMAGE_DIM_W", 16.0f)
            val heightVal = AppPrefs.getFloat("KEY_IMAGE_DIM_H", 8.0f)
            ratioWidth = widthVal
            ratioHeight = heightVal
        } catch (_: Exception) {
            ratioWidth = 16.0f
            ratioHeight = 8.0f
        }
    }
}
