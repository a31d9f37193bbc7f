// Replacement for MPAndroidChart 3.0.x (not served): a bar chart (one or grouped series).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow, mDrawValueAboveBar = true, mFitBars, mHighlightFullBar;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Widen the x range by half a bar on both ends so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBar = enabled;
    }

    @Override
    protected float[] xRange() {
        float[] range = super.xRange();
        if (mFitBars) {
            range[0] -= mData.getBarWidth() / 2;
            range[1] += mData.getBarWidth() / 2;
        }
        return range;
    }

    @Override
    protected void drawData(Canvas c) {
        float half = mData.getBarWidth() / 2;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            BarDataSet set = (BarDataSet) mData.set(i);
            YAxis axis = axis(set);
            float base = Math.max(axis.mAxisMinimum, Math.min(0, axis.mAxisMaximum));
            for (int k = 0; k < set.getEntryCount(); k++) {
                BarEntry e = set.getEntryForIndex(k);
                // Each entry becomes one bar from its single y value. The library splits an entry
                // that holds several y values into stacked segments.
                float c0 = cat(e.getX() - half), c1 = cat(e.getX() + half), v0 = val(base, axis), v1 = val(e.getY() * mPhaseY, axis);
                RectF bar = mHorizontal ? new RectF(Math.min(v0, v1), Math.min(c0, c1), Math.max(v0, v1), Math.max(c0, c1))
                        : new RectF(Math.min(c0, c1), Math.min(v0, v1), Math.max(c0, c1), Math.max(v0, v1));
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setPathEffect(null);
                if (mDrawBarShadow) {
                    RectF r = mViewPortHandler.getContentRect();
                    // The shadow grey is fixed here. The library draws the shadow in the data
                    // set's bar shadow colour, which only defaults to this grey.
                    mPaint.setColor(0xFFD7D7D7);
                    c.drawRect(mHorizontal ? new RectF(r.left, bar.top, r.right, bar.bottom) : new RectF(bar.left, r.top, bar.right, r.bottom), mPaint);
                }
                mPaint.setColor(set.getColor(k));
                c.drawRect(bar, mPaint);
                if (!set.isDrawValuesEnabled()) continue;
                float gap = dp(3), size = dp(set.getValueTextSize());
                if (mHorizontal) {
                    drawValue(c, set, i, e, mDrawValueAboveBar ? bar.right + gap : bar.right - gap, bar.centerY() + size / 3,
                            mDrawValueAboveBar ? Paint.Align.LEFT : Paint.Align.RIGHT);
                } else {
                    drawValue(c, set, i, e, bar.centerX(), mDrawValueAboveBar ? bar.top - gap : bar.top + gap + size, Paint.Align.CENTER);
                }
            }
        }
    }
}
