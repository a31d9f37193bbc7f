/*
 * ImageView that runs a slide-to-fit puzzle over its own picture. createCaptcha marks that a
 * puzzle is wanted and builds it now or after the first size. Building places a random hole and
 * snapshots the plain image to cut the piece. onDraw then darkens the hole and draws the piece at
 * the current swipe offset on the same row. The caller feeds slider progress through
 * setCurrentSwipeValue and calls matchCaptcha on release; resetCaptcha moves the piece back to 0.
 */
package com.xf.activity.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView
import java.util.Random

/**
 * Slide-to-fit image check: a square piece cut from the picture at a random place is shown at the
 * left and moved by setCurrentSwipeValue (0..maxSwipeValue); matchCaptcha reports whether it
 * lies over its hole.
 */
class SwipeCaptchaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {

    interface OnCaptchaMatchCallback {
        fun matchSuccess(swipeCaptchaView: SwipeCaptchaView)
        fun matchFailed(swipeCaptchaView: SwipeCaptchaView)
    }

    private var callback: OnCaptchaMatchCallback? = null
    private val random = Random()
    private val gapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x99000000.toInt() }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 3f }
    private var piece: Bitmap? = null
    private var pieceSize = 0
    private var gapX = 0
    private var gapY = 0
    private var swipe = 0
    /**
     * This is set by createCaptcha, so a later size change still builds the puzzle.
     */
    private var wanted = false
    /**
     * This is true only while build draws the view into its snapshot bitmap.
     */
    private var snapshotting = false

    /**
     * This is the largest left offset that keeps the piece inside the view, or 0 before a piece
     * exists.
     */
    val maxSwipeValue: Int
        get() = Math.max(width - pieceSize, 0)

    fun setOnCaptchaMatchCallback(callback: OnCaptchaMatchCallback?) {
        this.callback = callback
    }

    /**
     * Picks a new hole; drawn as soon as the view has a size.
     */
    fun createCaptcha() {
        wanted = true
        // Before layout the width and height are 0, so building is left to onSizeChanged.
        if (width > 0 && height > 0) build()
        invalidate()
    }

    fun setCurrentSwipeValue(value: Int) {
        // Values outside 0..maxSwipeValue are clamped.
        swipe = value.coerceIn(0, maxSwipeValue)
        invalidate()
    }

    fun matchCaptcha() {
        // The tolerance is an eighth of the piece, but at least 6px. For example, pieceSize 80
        // allows 10px of offset, and pieceSize 40 allows 6px.
        if (piece != null && Math.abs(swipe - gapX) <= Math.max(pieceSize / 8, 6)) callback?.matchSuccess(this)
        else callback?.matchFailed(this)
    }

    fun resetCaptcha() {
        swipe = 0
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The build is posted to run after the size change finishes, and the size is rechecked
        // then.
        if (wanted && w > 0 && h > 0) post {
            if (width > 0 && height > 0) build()
            invalidate()
        }
    }

    private fun build() {
        // For example, a 600x300 view gives pieceSize 75, gapX 75..524 and gapY 0..224. So the
        // hole never overlaps the piece's start at x 0 and always fits inside the view.
        pieceSize = Math.min(width, height) / 4
        gapX = pieceSize + random.nextInt(Math.max(width - 2 * pieceSize, 1))
        gapY = random.nextInt(Math.max(height - pieceSize, 1))
        swipe = 0
        val full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The flag makes onDraw skip the overlay during the snapshot. This keeps an earlier hole
        // and piece out of the new piece on a rebuild.
        snapshotting = true
        draw(Canvas(full))
        snapshotting = false
        piece = Bitmap.createBitmap(full, gapX, gapY, pieceSize, pieceSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val piece = piece ?: return
        if (snapshotting) return
        // The hole is darkened where the piece belongs.
        canvas.drawRect(gapX.toFloat(), gapY.toFloat(), (gapX + pieceSize).toFloat(), (gapY + pieceSize).toFloat(), gapPaint)
        // The piece moves only horizontally, on the hole's row.
        canvas.drawBitmap(piece, swipe.toFloat(), gapY.toFloat(), null)
        canvas.drawRect(swipe.toFloat(), gapY.toFloat(), (swipe + pieceSize).toFloat(), (gapY + pieceSize).toFloat(), borderPaint)
    }
}
