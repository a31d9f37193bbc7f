/*
 * Builds a GradientDrawable for a view and installs it as the view's background, replacing the one
 * it had. Colour resource ids are resolved through the view's own resources, so every call needs
 * the view, and a null view returns before anything is built. The two gradient methods share one
 * private helper that resolves the id array in order; the rounded variant sets its radius on that
 * drawable afterwards.
 */
package com.xf.activity.util

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout

/**
 * Backgrounds drawn in code: rounded fills, strokes and gradients. Colours are resource ids, radius
 * and widths are pixels.
 */
object ShapeUtils {

    fun setShapeCorner2Color(view: View?, colorRes: Int, radius: Float) {
        if (view == null) return
        // Each call builds its own drawable, so changing one view's background later leaves other
        // views untouched.
        view.background = GradientDrawable().apply {
            cornerRadius = radius
            setColor(view.resources.getColor(colorRes))
        }
    }

    fun setShapeCorner2Color2Stroke(view: View?, colorRes: Int, radius: Float, strokeColorRes: Int, strokeWidth: Int) {
        if (view == null) return
        view.background = GradientDrawable().apply {
            cornerRadius = radius
            setColor(view.resources.getColor(colorRes))
            // The stroke of strokeWidth pixels follows the rounded outline and is drawn over the
            // fill.
            setStroke(strokeWidth, view.resources.getColor(strokeColorRes))
        }
    }

    /** The same with the stroke colour given as a colour string ("#rrggbb"). */
    fun setShapeCorner2Color2Stroke(view: View?, colorRes: Int, radius: Float, strokeColor: String, strokeWidth: Int) {
        if (view == null) return
        view.background = GradientDrawable().apply {
            cornerRadius = radius
            setColor(view.resources.getColor(colorRes))
            setStroke(strokeWidth, android.graphics.Color.parseColor(strokeColor))
        }
    }

    fun setShapeGradientBottomToTop(view: View?, colorRes: IntArray) {
        if (view == null) return
        view.background = gradient(view, GradientDrawable.Orientation.BOTTOM_TOP, colorRes)
    }

    fun setShapeGradientTopToBottomRound(view: View?, colorRes: IntArray, radius: Float) {
        if (view == null) return
        view.background = gradient(view, GradientDrawable.Orientation.TOP_BOTTOM, colorRes).apply { cornerRadius = radius }
    }

    /**
     * An empty gap of [width] pixels between the children of the layout.
     */
    fun setLinearLayoutDivider(layout: LinearLayout?, width: Int) {
        if (layout == null) return
        // A transparent drawable that only has a size: LinearLayout uses it as the gap, so width
        // 20 leaves 20 px between neighbouring children. SHOW_DIVIDER_MIDDLE puts no gap before
        // the first child or after the last.
        layout.dividerDrawable = GradientDrawable().apply { setSize(width, width) }
        layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    }

    /**
     * Colours keep the order of the ids, so with BOTTOM_TOP the first id is the bottom colour.
     */
    private fun gradient(view: View, orientation: GradientDrawable.Orientation, colorRes: IntArray) =
        GradientDrawable(orientation, colorRes.map { view.resources.getColor(it) }.toIntArray())
}
