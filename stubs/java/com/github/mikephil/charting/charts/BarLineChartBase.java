// Replacement for MPAndroidChart 3.0.x (not served): base of the charts with an x axis and left/right value axes: ranges, grid, labels, tap selection.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT), mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /** Categories run down the side and values across (HorizontalBarChart). */
    protected boolean mHorizontal;
    /**
     * The grid background is on by default here, while the library starts with it off.
     */
    private boolean mDrawGridBackground = true, mDragEnabled = true, mScaleEnabled = true, mPinchZoom, mDoubleTapToZoom = true;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoom;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    protected YAxis axis(DataSet<?> set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    /** Smallest and largest x of the data. */
    protected float[] xRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            for (Entry e : mData.set(i).getValues()) {
                min = Math.min(min, e.getX());
                max = Math.max(max, e.getX());
            }
        }
        return new float[]{min, max};
    }

    private float[] yRange(YAxis axis) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            if (axis(mData.set(i)) != axis) continue;
            for (Entry e : mData.set(i).getValues()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        return min > max ? null : new float[]{min, max};
    }

    /** Screen position along the category (x) direction. */
    protected float cat(float x) {
        RectF r = mViewPortHandler.getContentRect();
        float f = (x - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum);
        return mHorizontal ? r.bottom - f * r.height() : r.left + f * r.width();
    }

    /** Screen position along the value direction of axis. */
    protected float val(float y, YAxis axis) {
        RectF r = mViewPortHandler.getContentRect();
        float f = (y - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum);
        if (axis.isInverted()) f = 1 - f;
        return mHorizontal ? r.left + f * r.width() : r.bottom - f * r.height();
    }

    /** Screen point of an entry value. */
    protected float[] point(float x, float y, YAxis axis) {
        return mHorizontal ? new float[]{val(y, axis), cat(x)} : new float[]{cat(x), val(y, axis)};
    }

    protected abstract void drawData(Canvas canvas);

    private String label(AxisBase axis, float v) {
        return axis.getValueFormatter().getFormattedValue(v, axis);
    }

    private float labelWidth(AxisBase axis) {
        if (!axis.isEnabled()) return 0;
        mPaint.setTextSize(dp(axis.getTextSize()));
        float w = 0;
        for (float v : axis.labelValues()) {
            String s = label(axis, v);
            if (s != null) w = Math.max(w, mPaint.measureText(s));
        }
        return w + dp(4);
    }

    private float labelHeight(AxisBase axis) {
        return axis.isEnabled() ? dp(axis.getTextSize()) + dp(4) : 0;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float[] x = xRange();
        mXAxis.calculate(x[0], x[1]);
        float[] left = yRange(mAxisLeft), right = yRange(mAxisRight);
        if (left == null) left = right;
        if (right == null) right = left;
        mAxisLeft.calculate(left[0], left[1]);
        mAxisRight.calculate(right[0], right[1]);

        float pad = dp(5);
        RectF r = mViewPortHandler.getContentRect();
        if (!mHorizontal) {
            float xh = labelHeight(mXAxis);
            // Any position other than BOTTOM is laid out and drawn as TOP. The library can also
            // place x labels on both sides or inside the content.
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            r.set(pad + labelWidth(mAxisLeft), pad + (bottom ? 0 : xh), getWidth() - pad - labelWidth(mAxisRight),
                    getHeight() - pad - legendHeight() - (bottom ? xh : 0));
        } else {
            r.set(pad + labelWidth(mXAxis), pad + labelHeight(mAxisLeft), getWidth() - pad,
                    getHeight() - pad - legendHeight() - labelHeight(mAxisRight));
        }
        if (r.width() <= 0 || r.height() <= 0) return;
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(r, mPaint);
        }
        drawXAxis(canvas, r);
        drawYAxis(canvas, r, mAxisLeft, true);
        drawYAxis(canvas, r, mAxisRight, false);
        int save = canvas.save();
        canvas.clipRect(r.left - dp(8), 0, r.right + dp(8), r.bottom);
        drawData(canvas);
        canvas.restoreToCount(save);
        drawMarker(canvas);
    }

    private void gridPaint(AxisBase axis) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(axis.getGridColor());
        mPaint.setStrokeWidth(dp(axis.getGridLineWidth()));
        mPaint.setPathEffect(axis.getGridDashedLine());
    }

    private void linePaint(AxisBase axis) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setColor(axis.getAxisLineColor());
        mPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
    }

    private void textPaint(AxisBase axis, Paint.Align align) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTextAlign(align);
    }

    private void drawXAxis(Canvas c, RectF r) {
        if (!mXAxis.isEnabled()) return;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float[] values = mXAxis.labelValues();
        for (float v : values) {
            float pos = cat(v);
            if (!mXAxis.isDrawGridLinesEnabled()) continue;
            gridPaint(mXAxis);
            if (mHorizontal) c.drawLine(r.left, pos, r.right, pos, mPaint);
            else c.drawLine(pos, r.top, pos, r.bottom, mPaint);
        }
        textPaint(mXAxis, mHorizontal ? Paint.Align.RIGHT : Paint.Align.CENTER);
        float size = dp(mXAxis.getTextSize());
        for (float v : values) {
            String s = label(mXAxis, v);
            if (s == null) continue;
            float pos = cat(v);
            if (mHorizontal) c.drawText(s, r.left - dp(4), pos + size / 3, mPaint);
            else c.drawText(s, pos, bottom ? r.bottom + dp(2) + size : r.top - dp(4), mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
        if (mXAxis.isDrawAxisLineEnabled()) {
            linePaint(mXAxis);
            if (mHorizontal) c.drawLine(r.left, r.top, r.left, r.bottom, mPaint);
            else c.drawLine(r.left, bottom ? r.bottom : r.top, r.right, bottom ? r.bottom : r.top, mPaint);
        }
    }

    private void drawYAxis(Canvas c, RectF r, YAxis axis, boolean leftSide) {
        if (!axis.isEnabled()) return;
        float[] values = axis.labelValues();
        if (axis.isDrawGridLinesEnabled()) {
            gridPaint(axis);
            for (float v : values) line(c, r, val(v, axis));
        }
        if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0 && axis.mAxisMaximum >= 0) {
            linePaint(axis);
            // The zero line takes the axis grid colour and axis line width here. The library uses
            // the axis's own zero line colour and width, which default to gray and 1.
            mPaint.setColor(axis.getGridColor());
            line(c, r, val(0, axis));
        }
        float size = dp(axis.getTextSize());
        textPaint(axis, mHorizontal ? Paint.Align.CENTER : leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : values) {
            String s = label(axis, v);
            if (s == null) continue;
            float pos = val(v, axis);
            if (mHorizontal) c.drawText(s, pos, leftSide ? r.top - dp(4) : r.bottom + dp(2) + size, mPaint);
            else c.drawText(s, leftSide ? r.left - dp(4) : r.right + dp(4), pos + size / 3, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
        if (axis.isDrawAxisLineEnabled()) {
            linePaint(axis);
            if (mHorizontal) c.drawLine(r.left, leftSide ? r.top : r.bottom, r.right, leftSide ? r.top : r.bottom, mPaint);
            else c.drawLine(leftSide ? r.left : r.right, r.top, leftSide ? r.left : r.right, r.bottom, mPaint);
        }
    }

    /** A line across the content at a value position. */
    private void line(Canvas c, RectF r, float pos) {
        if (mHorizontal) c.drawLine(pos, r.top, pos, r.bottom, mPaint);
        else c.drawLine(r.left, pos, r.right, pos, mPaint);
    }

    /** Draws text for a value with the set's formatter, size and colour. */
    protected void drawValue(Canvas c, DataSet<?> set, int setIndex, Entry e, float x, float y, Paint.Align align) {
        String s = set.getValueFormatter().getFormattedValue(e.getY(), e, setIndex, mViewPortHandler);
        if (s == null) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setColor(set.getValueTextColor());
        mPaint.setTextSize(dp(set.getValueTextSize()));
        mPaint.setTextAlign(align);
        c.drawText(s, x, y, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawMarker(Canvas canvas) {
        if (getMarker() == null || mHighlights == null) return;
        for (Highlight h : mHighlights) {
            if (h == null || h.getDataSetIndex() >= mData.getDataSetCount()) continue;
            DataSet<?> set = mData.set(h.getDataSetIndex());
            for (Entry e : set.getValues()) {
                if (e.getX() != h.getX()) continue;
                getMarker().refreshContent(e, h);
                float[] p = point(e.getX(), e.getY() * mPhaseY, axis(set));
                getMarker().draw(canvas, p[0], p[1]);
                break;
            }
        }
    }

    /** A tap selects the nearest entry (shown by the marker); a tap far from all entries clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift is handled, and dragging, scaling, pinch and double-tap zoom are
        // never acted on though their flags are stored. The library pans and zooms on those
        // gestures. Selection here also uses a fixed 40 dp screen radius rather than the library's
        // configurable maximum highlight distance.
        if (!mTouchEnabled || mData == null) return false;
        if (event.getAction() == MotionEvent.ACTION_UP && mHighlightPerTap) {
            Highlight best = null;
            float bestDistance = dp(40);
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                DataSet<?> set = mData.set(i);
                if (!set.isHighlightEnabled()) continue;
                for (Entry e : set.getValues()) {
                    float[] p = point(e.getX(), e.getY(), axis(set));
                    float d = (float) Math.hypot(p[0] - event.getX(), p[1] - event.getY());
                    if (d < bestDistance) {
                        bestDistance = d;
                        best = new Highlight(e.getX(), e.getY(), i);
                    }
                }
            }
            highlightValues(best == null ? null : new Highlight[]{best});
            performClick();
        }
        return true;
    }
}
