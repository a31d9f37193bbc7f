/*
 * Fills a curved shape with the colour from setColor, which redraws at once. The shape is a
 * rectangle whose bottom edge bows downward.
 */
package com.xf.activity.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * The coloured background behind the home banner, its lower edge curved; the colour follows the
 * banner shown.
 */
class ArcHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(w, 0f)
        path.lineTo(w, h * 0.75f)
        // The sides stop at 0.75 h, and the control point at 1.25 h brings the curve's middle
        // exactly to h. For example, a 200 px view has edges at 150 and its lowest point at 200.
        path.quadTo(w / 2, h * 1.25f, 0f, h * 0.75f)
        path.close()
        canvas.drawPath(path, paint)
    }
}
