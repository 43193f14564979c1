/*
 * Dims the whole view with a mask and cuts a clear rounded rectangle into it, outlined by a frame
 * stroke. Call updateFrameRect after layout, because it sizes the rectangle from the current view
 * size. Until it runs, frameRect stays null and draw adds nothing.
 */
package com.evsario.loyalty_program.cards.scanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.evsario.loyalty_program.R

class ViewFinderOverlay(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val framePaint: Paint = Paint()
    private val maskPaint: Paint = Paint()
    private val clearPaint: Paint = Paint()
    private val cornerRadius: Float
    private var frameRect: RectF? = null

    fun updateFrameRect() {
        // The bar code aspect used is landscape (343 x 193). The frame size will be 80% of the screen (width)
        val width: Float = width.toFloat()
        val height: Float = height.toFloat()
        // For a 1000 x 2000 px view, frameWidth is 800 and frameHeight is 193 * 800 / 343 ≈ 450.1.
        // That centres the rect at left 100, top ≈ 774.9, right 900, bottom ≈ 1225.1.
        val frameWidth = 80 * width / 100
        val frameHeight = 193 * frameWidth / 343
        val left = width / 2 - frameWidth / 2
        val top = height / 2 - frameHeight / 2
        val right = width / 2 + frameWidth / 2
        val bottom = height / 2 + frameHeight / 2
        frameRect = RectF(left, top, right, bottom)
        // Asks for a redraw so the new rectangle shows at once.
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (frameRect != null) {
            // The mask covers everything first. The CLEAR fill then erases its pixels inside the
            // rounded rectangle so the camera preview shows through.
            canvas.drawRect(0f, 0f, getWidth().toFloat(), getHeight().toFloat(), maskPaint)
            clearPaint.style = Paint.Style.FILL
            canvas.drawRoundRect(frameRect!!, cornerRadius, cornerRadius, clearPaint)
            // The stroke pass also clears the mask under the frame line's band. This lets the
            // frame colour land on cleared pixels instead of blending with the mask.
            clearPaint.style = Paint.Style.STROKE
            canvas.drawRoundRect(frameRect!!, cornerRadius, cornerRadius, clearPaint)
            canvas.drawRoundRect(frameRect!!, cornerRadius, cornerRadius, framePaint)
        }
    }

    init {
        framePaint.setColor(ContextCompat.getColor(context, R.color.viewfinder_frame))
        framePaint.setStyle(Paint.Style.STROKE)
        framePaint.setStrokeWidth(
            context.getResources().getDimensionPixelOffset(R.dimen.viewfinder_stroke_width)
                .toFloat()
        )
        maskPaint.setColor(ContextCompat.getColor(context, R.color.viewfinder_mask))
        // Matching the frame's stroke width makes the clear pass cover the same band the frame
        // draws.
        clearPaint.setStrokeWidth(framePaint.getStrokeWidth())
        clearPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        cornerRadius =
            context.getResources().getDimensionPixelOffset(R.dimen.viewfinder_corner_radius)
                .toFloat()
    }
}
