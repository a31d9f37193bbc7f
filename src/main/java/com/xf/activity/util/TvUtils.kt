/*
 * Each add call appends one piece to a single SpannableStringBuilder and attaches its spans to
 * that piece's range only. Each builder method returns the same instance, so calls chain and their
 * order is the order of the text. A clickable piece sets a flag that showIn reads to turn on link
 * handling. Badges come from a private ReplacementSpan that measures and paints its own rounded
 * background.
 */
package com.xf.activity.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.xf.activity.R
import com.xf.activity.base.MyApplication

/**
 * Builds styled text piece by piece: TvUtils.create().addSsb("a").addSsbColor("b", color).showIn(tv).
 * Sizes are in pixels, colours are colour values (not resource ids).
 */
class TvUtils private constructor() {

    companion object {
        @JvmStatic
        fun create(): TvUtils = TvUtils()
    }

    private val ssb = SpannableStringBuilder()
    /**
     * Without this flag showIn skips LinkMovementMethod, and taps on the ClickableSpans are not
     * delivered.
     */
    private var hasClick = false

    private fun add(text: CharSequence?, vararg spans: Any): TvUtils {
        // The start is taken before appending, so the range runs from there to the new end.
        // SPAN_EXCLUSIVE_EXCLUSIVE stops pieces appended later from taking on these spans.
        val start = ssb.length
        ssb.append(text ?: "")
        spans.forEach { ssb.setSpan(it, start, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }

    fun addSsb(text: CharSequence?): TvUtils = add(text)

    fun addSsb(text: CharSequence?, size: Int, color: Int): TvUtils =
        add(text, AbsoluteSizeSpan(size), ForegroundColorSpan(color))

    fun addSsbColor(text: CharSequence?, color: Int): TvUtils = add(text, ForegroundColorSpan(color))

    fun addSsbSize(text: CharSequence?, size: Int): TvUtils = add(text, AbsoluteSizeSpan(size))

    fun addSsbBold(text: CharSequence?, color: Int): TvUtils =
        add(text, StyleSpan(Typeface.BOLD), ForegroundColorSpan(color))

    fun addSsbSizeAndBold(text: CharSequence?, size: Int): TvUtils =
        add(text, AbsoluteSizeSpan(size), StyleSpan(Typeface.BOLD))

    fun addSsbSizeColorAndBold(text: CharSequence?, size: Int, color: Int): TvUtils =
        add(text, AbsoluteSizeSpan(size), ForegroundColorSpan(color), StyleSpan(Typeface.BOLD))

    /**
     * Coloured, not underlined text that calls the listener when tapped.
     */
    @JvmOverloads
    fun addSsbColorClick(text: CharSequence?, color: Int, listener: View.OnClickListener? = null): TvUtils {
        hasClick = true
        return add(text, object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        })
    }

    /**
     * An ImageSpan needs a character to replace, so one space is appended and the drawable is
     * drawn in its place on the baseline.
     */
    fun addSsbImage(context: Context, resId: Int): TvUtils = add(" ", ImageSpan(context, resId, ImageSpan.ALIGN_BASELINE))

    /**
     * A badge: the text on a rounded background. The one-argument form uses the main colour tag look.
     */
    @JvmOverloads
    fun addRadiusSsb(
        text: CharSequence?,
        bgColor: Int = MyApplication.context.resources.getColor(R.color.alpha_20_main_color),
        textColor: Int = MyApplication.context.resources.getColor(R.color.m_red_one),
        radius: Int = UtilHelper.dip2px(MyApplication.context, 2f),
        padding: Int = UtilHelper.dip2px(MyApplication.context, 4f),
        isBold: Boolean = false,
        textSizeSp: Int = 0,
        strokeColor: Int = Color.TRANSPARENT
    ): TvUtils {
        // A textSizeSp of 0 gives 0, which RadiusSpan reads as keeping the line's size. For
        // example, 12 sp at a scaledDensity of 3 gives 36 px.
        val textSize = textSizeSp * MyApplication.context.resources.displayMetrics.scaledDensity
        return add(text, RadiusSpan(bgColor, textColor, radius.toFloat(), padding.toFloat(), isBold, textSize, strokeColor))
    }

    fun showIn(textView: TextView?) {
        if (textView == null) return
        if (hasClick) {
            // The transparent highlight hides the colour block that would mark a pressed piece.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        }
        textView.text = ssb
    }

    private class RadiusSpan(
        val bgColor: Int, val textColor: Int, val radius: Float, val padding: Float,
        val isBold: Boolean, val textSize: Float, val strokeColor: Int
    ) : ReplacementSpan() {

        /**
         * Works on a copy of the line's paint, so the badge's size and bold settings do not reach
         * the text that follows.
         */
        private fun textPaint(paint: Paint) = Paint(paint).also {
            if (textSize > 0) it.textSize = textSize
            it.isFakeBoldText = isBold
        }

        /**
         * The width reserved in the line is the text width plus padding on both sides. For
         * example, 40 px of text with 12 px padding takes 64 px.
         */
        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
            (textPaint(paint).measureText(text, start, end) + 2 * padding).toInt()

        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            val p = textPaint(paint)
            val rect = RectF(x, top.toFloat(), x + p.measureText(text, start, end) + 2 * padding, bottom.toFloat())
            val bg = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = bgColor }
            canvas.drawRoundRect(rect, radius, radius, bg)
            if (strokeColor != Color.TRANSPARENT) {
                bg.style = Paint.Style.STROKE
                bg.color = strokeColor
                canvas.drawRoundRect(rect, radius, radius, bg)
            }
            p.color = textColor
            val fm = p.fontMetrics
            // Ascent is negative, so subtracting half of ascent plus descent puts the baseline
            // where the glyphs sit centred in the rectangle.
            canvas.drawText(text, start, end, x + padding, rect.centerY() - (fm.ascent + fm.descent) / 2, p)
        }
    }
}
