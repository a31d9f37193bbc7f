/*
 * Grid that draws divider lines over its children after they are drawn, and measures itself tall
 * enough to show every row. Column count is derived from the first child's width, and each cell's
 * edges are chosen from its index within that column count.
 */
package com.xf.activity.view.drag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.xf.activity.R;
import com.xf.activity.util.UtilHelper;

public class MyGridView extends GridView {

	/**
	 * localPaint draws 1dp side and bottom edges, and topPaint draws a 2dp top edge above the
	 * first four cells.
	 */
	Paint localPaint;
	Paint topPaint;

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		localPaint = new Paint();
		localPaint.setStrokeWidth(UtilHelper.INSTANCE.dip2px(this.getContext(),1));
		localPaint.setStyle(Paint.Style.STROKE);
		localPaint.setColor(this.getContext().getResources().getColor(R.color.c_f2f2f7));

		topPaint = new Paint();
		topPaint.setStrokeWidth(UtilHelper.INSTANCE.dip2px(this.getContext(),2));
		topPaint.setStyle(Paint.Style.STROKE);
		topPaint.setColor(this.getContext().getResources().getColor(R.color.c_f2f2f7));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (getChildAt(0)==null){
			return;
		}
		View child = getChildAt(0);
		// For example a 360px wide grid with 90px cells gives 4 columns.
		int columns = getWidth() / child.getWidth();
		int childCount = getChildCount();
		System.out.println("子view的总数childCount=="+childCount);
		for (int i = 0; i < childCount; i++) {
			//获取子view
			child = getChildAt(i);
			// Only the first four children get a top line, which covers the first row when the
			// grid has four columns.
			if (i < 4){
				canvas.drawLine(child.getLeft(), child.getTop(), child.getRight(), child.getTop(), topPaint);
			}

			//画左边线
			if (i % columns == 0) {
				canvas.drawLine(child.getLeft(),
						child.getTop(),
						child.getLeft(),
						child.getBottom(),
						localPaint);
			}

			// The else-if catches cells in a final partial row: with 10 children and 4 columns, 10
			// - 10 % 4 = 8, so indexes 8 and 9 match. All three branches draw the same right and
			// bottom lines, so every cell gets both.
			if ((i + 1) % columns == 0) {
				canvas.drawLine(child.getLeft(), child.getBottom(),
						child.getRight(), child.getBottom(), localPaint);
				canvas.drawLine(child.getRight(), child.getTop(),
						child.getRight(), child.getBottom(), localPaint);
			} else if ((i + 1) > (childCount - (childCount % columns))) {
				canvas.drawLine(child.getRight(), child.getTop(),
						child.getRight(), child.getBottom(), localPaint);
				canvas.drawLine(child.getLeft(), child.getBottom(),
						child.getRight(), child.getBottom(), localPaint);
			} else {
				canvas.drawLine(child.getRight(), child.getTop(),
						child.getRight(), child.getBottom(), localPaint);
				canvas.drawLine(child.getLeft(), child.getBottom(),
						child.getRight(), child.getBottom(), localPaint);
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST spec with a very large size makes GridView measure all rows; the value is
		// shifted right by two because the top two bits of a MeasureSpec hold the mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
