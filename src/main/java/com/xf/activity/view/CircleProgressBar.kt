/*
 * Draws a full grey ring, then a red arc that starts at the top and runs clockwise in proportion
 * to progress over max. setmProgress stores both values and redraws.
 */
package com.xf.activity.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that shows done out of total as a coloured arc.
 */
class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    var progress = 0
        private set
    var max = 0
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 12f }
    private val rect = RectF()

    fun setmProgress(progress: Int, max: Int) {
        this.progress = progress
        this.max = max
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = paint.strokeWidth / 2
        // Insetting by half the stroke width keeps the stroke inside the view's bounds.
        rect.set(half, half, width - half, height - half)
        paint.color = Color.LTGRAY
        canvas.drawArc(rect, 0f, 360f, false, paint)
        // A max of zero draws only the grey ring and avoids dividing by zero. For example, 3 of 12
        // sweeps 90 degrees.
        if (max > 0) {
            paint.color = Color.RED
            canvas.drawArc(rect, -90f, 360f * progress / max, false, paint)
        }
    }
}
