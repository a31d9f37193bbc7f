// Replacement for MPAndroidChart 3.0.x (not served): a line chart (straight or smoothed lines, optional fill, circles and values).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = (LineDataSet) mData.set(i);
            List<Entry> entries = set.getValues();
            int count = Math.min(entries.size(), (int) Math.ceil(entries.size() * mPhaseX));
            if (count == 0) continue;
            YAxis axis = axis(set);
            float[][] pts = new float[count][];
            Path path = new Path();
            for (int k = 0; k < count; k++) {
                pts[k] = point(entries.get(k).getX(), entries.get(k).getY() * mPhaseY, axis);
                // Only HORIZONTAL_BEZIER is smoothed; other modes such as CUBIC_BEZIER and STEPPED
                // are drawn as straight segments here, while the library curves or steps them.
                if (k == 0) path.moveTo(pts[k][0], pts[k][1]);
                else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float mid = (pts[k - 1][0] + pts[k][0]) / 2;
                    path.cubicTo(mid, pts[k - 1][1], mid, pts[k][1], pts[k][0], pts[k][1]);
                } else path.lineTo(pts[k][0], pts[k][1]);
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                // The fill always reaches the bottom of the content area, whereas the library's
                // default fill line stops at zero when the data spans both signs.
                fill.lineTo(pts[count - 1][0], r.bottom);
                fill.lineTo(pts[0][0], r.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    int save = c.save();
                    c.clipPath(fill);
                    drawable.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                    drawable.draw(c);
                    c.restoreToCount(save);
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setPathEffect(null);
                    // The fill alpha is always 0x55 here, which is the library's default, but the
                    // library uses the data set's own fill alpha instead.
                    mPaint.setColor((set.getFillColor() & 0xFFFFFF) | 0x55000000);
                    c.drawPath(fill, mPaint);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setPathEffect(null);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            c.drawPath(path, mPaint);
            float radius = dp(set.getCircleRadius());
            for (int k = 0; k < count; k++) {
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    c.drawCircle(pts[k][0], pts[k][1], radius, mPaint);
                    mPaint.setColor(set.getCircleColorHole());
                    c.drawCircle(pts[k][0], pts[k][1], radius / 2, mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(c, set, i, entries.get(k), pts[k][0], pts[k][1] - radius - dp(4), Paint.Align.CENTER);
                }
            }
        }
    }
}
