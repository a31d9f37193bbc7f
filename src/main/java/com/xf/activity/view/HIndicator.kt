/*
 * Draws a grey rounded track and a red rounded thumb whose width and position follow a horizontal
 * RecyclerView. bindRecyclerView adds a scroll listener that turns the list's range, extent and
 * offset into a width ratio and a progress from 0 to 1, then redraws. Until the first scroll the
 * thumb fills the whole track.
 */
package com.xf.activity.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View

/**
 * A small scroll bar under a horizontal list: the thumb shows which part of the list is in view.
 */
class HIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFE0E0E0.toInt() }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFDE1E1E.toInt() }
    private var ratio = 1f
    private var progress = 0f

    fun bindRecyclerView(recyclerView: RecyclerView?) {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val range = rv.computeHorizontalScrollRange()
                val extent = rv.computeHorizontalScrollExtent()
                // For example, 300 px visible of 1200 px of content gives a ratio of 0.25, and an
                // offset of 450 of the 900 scrollable gives a progress of 0.5.
                ratio = if (range > 0) extent.toFloat() / range else 1f
                progress = if (range > extent) rv.computeHorizontalScrollOffset().toFloat() / (range - extent) else 0f
                invalidate()
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        canvas.drawRoundRect(RectF(0f, 0f, w, h), h / 2, h / 2, trackPaint)
        // The thumb stays between a fifth of the track and the whole track, and progress moves it
        // across the space that is left.
        val thumb = w * ratio.coerceIn(0.2f, 1f)
        val left = (w - thumb) * progress
        canvas.drawRoundRect(RectF(left, 0f, left + thumb, h), h / 2, h / 2, thumbPaint)
    }
}
