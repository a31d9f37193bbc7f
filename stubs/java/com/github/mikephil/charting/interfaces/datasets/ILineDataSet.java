// Replacement for MPAndroidChart 3.0.x (not served): the data set type a chart data object holds.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
