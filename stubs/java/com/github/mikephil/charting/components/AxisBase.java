// Replacement for MPAndroidChart 3.0.x (not served): range, labels and lines of one axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("###,###,##0.##");
    /** The range in use: the custom bound when set, else the one computed from the data. */
    public float mAxisMinimum, mAxisMaximum;
    private boolean mCustomMin, mCustomMax;
    private int mLabelCount = 6;
    private boolean mForceLabels, mDrawGridLines = true, mDrawAxisLine = true, mCenterAxisLabels;
    private float mGranularity = 1f, mGridLineWidth = 1f, mAxisLineWidth = 1f;
    private int mGridColor = Color.GRAY, mAxisLineColor = Color.GRAY;
    private DashPathEffect mGridDashedLine;
    private IAxisValueFormatter mValueFormatter;

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = true;
        mAxisMaximum = max;
    }

    public void resetAxisMaximum() {
        mCustomMax = false;
    }

    public boolean isAxisMinCustom() {
        return mCustomMin;
    }

    public boolean isAxisMaxCustom() {
        return mCustomMax;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** force: exactly count labels, evenly spread over the range. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    /** Put labels between the steps instead of on them. */
    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    /** In dp. */
    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    /** In dp. */
    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public DashPathEffect getGridDashedLine() {
        return mGridDashedLine;
    }

    public void setGridDashedLine(DashPathEffect effect) {
        mGridDashedLine = effect;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashedLine = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public IAxisValueFormatter getValueFormatter() {
        return mValueFormatter != null ? mValueFormatter : (v, a) -> DEFAULT_FORMAT.format(v);
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** Sets the range in use from the data's, keeping custom bounds. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomMin) mAxisMinimum = dataMin;
        if (!mCustomMax) mAxisMaximum = dataMax;
        // An empty range grows only upwards here, by 1 above the minimum, while the library widens
        // a zero range by 1 on both sides.
        if (mAxisMaximum <= mAxisMinimum) mAxisMaximum = mAxisMinimum + 1f;
    }

    /** The values labels go at. */
    public float[] labelValues() {
        float min = mAxisMinimum, max = mAxisMaximum;
        if (mForceLabels) {
            float[] values = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) values[i] = min + i * (max - min) / (mLabelCount - 1);
            return values;
        }
        // The default granularity of 1 always applies here, while the library applies granularity
        // only after setGranularity; the step is not rounded to a round number as the library
        // does. For example, a range of 0 to 1 with 6 labels gives a step of 1 here, not 0.2.
        float step = Math.max(mGranularity > 0 ? mGranularity : 0, (max - min) / (mLabelCount - 1));
        float first = (float) Math.ceil(min / step) * step;
        if (mCenterAxisLabels) first += step / 2f;
        int n = 0;
        for (float v = first; v <= max + step * 1e-3f; v += step) n++;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) values[i] = first + i * step;
        return values;
    }
}
