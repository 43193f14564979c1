package ge.beeline.odp.mvvm.loyalty_program.cards.scanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import res.Colors
import res.Dimens

/**
 * Dims the whole view and punches a rounded, outlined cutout showing the scan area. Nothing extra
 * is drawn until updateFrameRect() has set frameRect.
 */
class ViewFinderOverlay(context: Context, attrs: AttributeSet) : View(context, attrs) {

    // The actual rectangle we'll use to make the cutout.  We don't touch this here but it is set in updateFrameRect()
    private var frameRect: RectF? = null
    private val framePaint: Paint
    private val backgroundPaint: Paint
    private val clearPaint: Paint
    private val cornerRadius: Float

    fun updateFrameRect() {
        // Work out how big we want our frame rectangle to be, maximum...
        val width = width.toFloat()
        // The frame is 80% of the view width, and its height keeps the 343:193 ratio. For example,
        // a 1000 px wide view gives an 800 x ~450.1 px frame.
        val actualWidth = width * FRAME_WIDTH_PERCENT / 100
        val actualHeight = actualWidth * FRAME_HEIGHT / FRAME_WIDTH
        // Work out the centre of the current view...
        val centreWidth = width / 2f
        // The frame is centred on both axes, but its height derives from the width only.
        val centreHeight = height / 2f
        // Come up with left/right/top/bottom offsets from the centre for the frame rect...
        val offsetWidth = actualWidth / 2f
        val offsetHeight = actualHeight / 2f
        // Set the frame rectangle to these bounds...
        frameRect = RectF(centreWidth - offsetWidth, centreHeight - offsetHeight, centreWidth + offsetWidth, centreHeight + offsetHeight)
        // Redraw so the new cutout shows at once.
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        frameRect?.let {
            val rect = it
            val width = width.toFloat()
            val height = height.toFloat()
            // Draw a background rect...
            val paint = backgroundPaint
            canvas.drawRect(0f, 0f, width, height, paint)
            // Draw a "Cutout" rect with corner radius...
            clearPaint.style = Paint.Style.FILL
            var paint2 = clearPaint
            // CLEAR wipes the background pixels just drawn, so the background must be drawn before
            // this.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint2)
            clearPaint.style = Paint.Style.STROKE
            paint2 = clearPaint
            // A second CLEAR pass as a stroke also erases the band the outline will cover, half of
            // it outside the rect edge.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint2)
            // Draw an outline around the cutout rect...
            val framePaint = framePaint
            // The outline goes last; a CLEAR pass after it would erase it.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, framePaint)
        }
    }

    companion object {
        /**
         * Frame width and height for the rectangle (which presents the area to scan).  This gives us a 16 : 9 aspect ratio.
         */
        private const val FRAME_WIDTH_PERCENT = 80
        private val FRAME_WIDTH = Integer.valueOf(343)
        private val FRAME_HEIGHT = Integer.valueOf(193)
    }

    init {
        framePaint = Paint().apply {
            this.color = ContextCompat.getColor(context, Colors.viewFinderFrame)
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimensionPixelOffset(Dimens.viewFinderStrokeWidth).toFloat()
        }
        backgroundPaint = Paint().apply {
            this.color = ContextCompat.getColor(context, Colors.viewFinderBackground)
        }
        clearPaint = Paint().apply {
            // The clear stroke uses the frame's width, so the second CLEAR pass covers the same
            // band as the outline.
            strokeWidth = framePaint.strokeWidth
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        cornerRadius = context.resources.getDimensionPixelOffset(Dimens.viewFinderCornerRadius).toFloat()
    }
}
