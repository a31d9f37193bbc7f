/*
 * Appends a semicircle between two points to an existing Path, built from two cubic Bézier curves
 * that each approximate a quarter circle. The midpoint of the two points is the centre, and half
 * their distance is the radius. isClockwise picks which side of the chord the arc bulges toward.
 * The Path's current point should already be startPonit, because cubicTo begins at the path's last
 * point.
 */
package com.xf.activity.util;

import android.graphics.Path;
import android.graphics.PointF;

public class DrawHelperUtils {

    public static void drawPartCircle(PointF startPonit, PointF endPoint, Path mPath, boolean isClockwise) {
            PointF newPoint1;
            PointF newPoint2;
            float radius;
            // Example: start (0,0) and end (0,100) give midpoint (0,50) and radius 50.
            PointF midPoint = new PointF(startPonit.x + (endPoint.x - startPonit.x) / 2, startPonit.y + (endPoint.y - startPonit.y) / 2);
            radius = (float) Math.sqrt(Math.pow(midPoint.x - startPonit.x, 2) + Math.pow(midPoint.y - startPonit.y, 2));
            //控制点间距比值，用此比值画出的弧线接近于四分之一圆弧
            float mRelate = (float) 0.55191502449;
            // Each control handle extends radius times 0.5519 along the tangent; for radius 50
            // that is about 27.6.
            float mRelateXY = (radius * mRelate);
            //起点与终点x相同时向左右两侧画半圆，否则向上下两侧画半圆，每个半圆由两段三次贝塞尔曲线组成
            if (startPonit.x == endPoint.x) {
                // mult is -1 when the end lies above the start, flipping every offset so the same
                // formulas serve both directions.
                float mult = ((endPoint.y - startPonit.y) > 0) ? 1 : -1;
                if (isClockwise) {
                    newPoint1 = new PointF(startPonit.x + mRelateXY * mult, startPonit.y);
                    newPoint2 = new PointF(midPoint.x + radius * mult, midPoint.y - mRelateXY * mult);
                    // The first quarter ends at the side apex: in the example, clockwise reaches
                    // (50,50) and counter-clockwise reaches (-50,50).
                    mPath.cubicTo(newPoint1.x, newPoint1.y, newPoint2.x, newPoint2.y, midPoint.x + radius * mult, midPoint.y);

                    newPoint1 = new PointF(midPoint.x + radius * mult, midPoint.y + mRelateXY * mult);
                    newPoint2 = new PointF(endPoint.x + mRelateXY * mult, endPoint.y);
                    // The second quarter runs from that apex to endPoint, with handles mirrored
                    // about the midpoint's line.
                    mPath.cubicTo(newPoint1.x, newPoint1.y, newPoint2.x, newPoint2.y, endPoint.x, endPoint.y);
                } else {
                    newPoint1 = new PointF(startPonit.x - mRelateXY * mult, startPonit.y);
                    newPoint2 = new PointF(midPoint.x - radius * mult, midPoint.y - mRelateXY * mult);
                    mPath.cubicTo(newPoint1.x, newPoint1.y, newPoint2.x, newPoint2.y, midPoint.x - radius * mult, midPoint.y);

                    newPoint1 = new PointF(midPoint.x - radius * mult, midPoint.y + mRelateXY * mult);
                    newPoint2 = new PointF(endPoint.x - mRelateXY * mult, endPoint.y);
                    mPath.cubicTo(newPoint1.x, newPoint1.y, newPoint2.x, newPoint2.y, endPoint.x, endPoint.y);
                }
            } else {
                // This branch reads only x for direction and puts the apex straight above or below
                // the midpoint, so it gives a true semicircle when start and end share a y value.
                float mult = ((endPoint.x - startPonit.x) > 0) ? 1 : -1;
                if (isClockwise) {
                    newPoint1 = new PointF(startPonit.x, startPonit.y - mRelateXY * mult);
                    newPoint2 = new PointF(midPoint.x - mRelateXY * mult, midPoint.y - radius * mult);
                    // For start left of end (mult 1), the clockwise apex is at midPoint.y minus
                    // radius.
                    mPath.cubicTo(newPoint1.x, newPoint1.y, newPoint2.x, newPoint2.y, midPoint.x, midPoint.y - radius * mult);


                    newPoint1 = new PointF(midPoint.x + mRelateXY * mult, midPoint.y - radius * mult);
                    newPoint2 = new PointF(endPoint.x, endPoint.y - mRelateXY * mult);
                    mPath.cubicTo(newPoint1.x, newPoint1.y, newPoint2.x, newPoint2.y, endPoint.x, endPoint.y);
                } else {
                    // The counter-clockwise form mirrors it, with the apex at midPoint.y plus
                    // radius times mult.
                    newPoint1 = new PointF(startPonit.x, startPonit.y + mRelateXY * mult);
                    newPoint2 = new PointF(midPoint.x - mRelateXY * mult, midPoint.y + radius * mult);
                    mPath.cubicTo(newPoint1.x, newPoint1.y, newPoint2.x, newPoint2.y, midPoint.x, midPoint.y + radius * mult);


                    newPoint1 = new PointF(midPoint.x + mRelateXY * mult, midPoint.y + radius * mult);
                    newPoint2 = new PointF(endPoint.x, endPoint.y + mRelateXY * mult);
                    mPath.cubicTo(newPoint1.x, newPoint1.y, newPoint2.x, newPoint2.y, endPoint.x, endPoint.y);
                }
        }
    }
}
