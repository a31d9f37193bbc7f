// Replacement for MPAndroidChart 3.0.x (not served): a pie or ring chart with slice labels, values and an optional centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues, mDrawHole = true, mDrawCenterText = true, mRotationEnabled = true;
    private int mHoleColor = Color.WHITE, mTransparentCircleColor = Color.WHITE, mTransparentCircleAlpha = 100, mEntryLabelColor = Color.WHITE;
    private float mHoleRadius = 50f, mTransparentCircleRadius = 55f, mEntryLabelTextSize = 13f, mRotationAngle = 270f;
    private CharSequence mCenterText = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Show each value as its percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** In percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    /** In percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    /** Angle of the first slice's start, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    @Override
    protected void drawChart(Canvas c) {
        PieDataSet set = (PieDataSet) mData.set(0);
        float total = 0;
        // Rotation is only stored and there is no touch rotation, since the chart takes no
        // gestures.
        for (PieEntry e : set.getValues()) total += Math.abs(e.getValue());
        if (total == 0) return;
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float height = getHeight() - legendHeight();
        float radius = Math.min(getWidth(), height) / 2f / (outside ? 1f + set.getValueLinePart1Length() + 0.25f : 1.05f);
        float cx = getWidth() / 2f, cy = height / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = mRotationAngle;
        mPaint.setPathEffect(null);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * mPhaseY;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            // The slice space is subtracted from the sweep as degrees here, while the library
            // takes it in dp and turns it into a gap of that width.
            c.drawArc(oval, angle, Math.max(0, sweep - set.getSliceSpace()), true, mPaint);
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor((mTransparentCircleColor & 0xFFFFFF) | (mTransparentCircleAlpha << 24));
            c.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            c.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
        }
        angle = mRotationAngle;
        float inner = mDrawHole ? mHoleRadius / 100f : 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2);
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            angle += sweep;
            float labelRadius = radius * (inner + (1 - inner) / 2);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            if (e.getLabel() != null) {
                mPaint.setColor(mEntryLabelColor);
                mPaint.setTextSize(dp(mEntryLabelTextSize));
                c.drawText(e.getLabel(), cx + labelRadius * cos, cy + labelRadius * sin, mPaint);
            }
            if (!set.isDrawValuesEnabled()) continue;
            float value = mUsePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
            String text = set.getValueFormatter().getFormattedValue(value, e, 0, mViewPortHandler);
            if (text == null) continue;
            mPaint.setColor(set.getValueTextColor());
            mPaint.setTextSize(dp(set.getValueTextSize()));
            if (!outside) {
                c.drawText(text, cx + labelRadius * cos, cy + labelRadius * sin + dp(set.getValueTextSize()), mPaint);
                continue;
            }
            float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f, r2 = radius * (1 + set.getValueLinePart1Length());
            float x2 = cx + r2 * cos, y2 = cy + r2 * sin, x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(set.getValueLineColor());
            c.drawLine(cx + r1 * cos, cy + r1 * sin, x2, y2, mPaint);
            c.drawLine(x2, y2, x3, y2, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getValueTextColor());
            mPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            c.drawText(text, x3 + (cos >= 0 ? dp(2) : -dp(2)), y2 + dp(set.getValueTextSize()) / 3, mPaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(12));
            c.drawText(mCenterText.toString(), cx, cy + dp(4), mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }
}
