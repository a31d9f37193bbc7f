/*
 * Clickable view drawn as two equal halves, each filled with its own colour. The colours are
 * resolved from resource ids by the setters, and each setter redraws. A finger lifted in the left
 * half calls clickLeft; anywhere else calls clickRight.
 */
package com.xf.activity.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.xf.activity.R

/** Date-range bar: a start half and an end half, each filled with its own colour; a tap reports the half tapped. */
class SelectCollegeTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface ClickListener {
        fun clickLeft()
        fun clickRight()
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Both halves start white until a setter changes them.
     */
    private var leftColor = ContextCompat.getColor(context, R.color.white)
    private var rightColor = ContextCompat.getColor(context, R.color.white)
    private var listener: ClickListener? = null

    init {
        isClickable = true
    }

    fun setClickListener(listener: ClickListener) {
        this.listener = listener
    }

    /**
     * This takes a colour resource id, not a colour value, and resolves it through ContextCompat.
     */
    fun setLeftColor(colorRes: Int) {
        leftColor = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    fun setRightColor(colorRes: Int) {
        rightColor = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = leftColor
        // The split is at width/2.
        canvas.drawRect(0f, 0f, width / 2f, height.toFloat(), paint)
        paint.color = rightColor
        canvas.drawRect(width / 2f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    /**
     * Every event is consumed, so ACTION_UP always arrives here. Only the lift reports a tap. For
     * example, with width 300, x 149 is left and x 150 is right.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (event.x < width / 2f) listener?.clickLeft() else listener?.clickRight()
        }
        return true
    }
}
