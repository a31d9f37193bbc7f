// Replacement for MPAndroidChart 3.0.x (not served): the bar series of a bar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    /** Bar width in x units. */
    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    /**
     * Places the bars of all sets side by side: entry i of every set forms group i, starting at fromX. Each group is
     * setCount * (barWidth + barSpace) + groupSpace wide, with half of groupSpace on either side.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int groups = 0;
        for (int i = 0; i < mDataSets.size(); i++) groups = Math.max(groups, set(i).getEntryCount());
        for (int g = 0; g < groups; g++) {
            float x = fromX + groupSpace / 2f;
            for (int i = 0; i < mDataSets.size(); i++) {
                x += barSpace / 2f;
                if (g < set(i).getEntryCount()) ((BarDataSet) set(i)).getEntryForIndex(g).setX(x + mBarWidth / 2f);
                x += mBarWidth + barSpace / 2f;
            }
            fromX = x + groupSpace / 2f;
        }
    }
}
