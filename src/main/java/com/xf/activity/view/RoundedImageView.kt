/*
 * ImageView that clips its drawing to a rounded rectangle the size of the view. The radius is 4dp
 * converted to pixels once, so a density of 3 gives 12px.
 */
package com.xf.activity.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

/**
 * An image view with rounded corners (radius 4dp).
 */
class RoundedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    private val radius = 4 * resources.displayMetrics.density
    private val clip = Path()

    /**
     * The path is rebuilt on every draw, so the clip follows size changes.
     */
    override fun onDraw(canvas: Canvas) {
        clip.reset()
        clip.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, Path.Direction.CW)
        // Saving and restoring around the clip keeps it from affecting anything drawn on the
        // canvas afterwards.
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
    }
}
