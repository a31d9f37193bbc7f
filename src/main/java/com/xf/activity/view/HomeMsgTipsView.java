/*
 * Dims the area it covers with half-transparent black, cuts a clear oval at a caller-given
 * rectangle and, for position 0, draws a tip image below the hole aligned from the right side of
 * the screen. setCircleLocation stores the rectangle as {left, top, right, bottom} in this view's
 * pixels together with the position and requests a redraw; onDraw reads both.
 */
package com.xf.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.xf.activity.R;
import com.xf.activity.util.UtilHelper;

public class HomeMsgTipsView extends FrameLayout {

    private final Context mContext;
    /**
     * Held as passed, with at least four entries needed once set; null means only the dimming is
     * drawn.
     */
    private int[] mCircleLocation;

    private int position = 0;

    public HomeMsgTipsView(Context context) {
        this(context, null);
    }

    public HomeMsgTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMsgTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        setBackgroundColor(Color.parseColor("#7f000000"));
        // Its own layer, so the CLEAR in onDraw erases only this view's dimming, not the window.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setCircleLocation(int[] location, int position) {
        this.mCircleLocation = location;
        // Only position 0 adds the tip image; any other value still cuts the hole.
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.mCircleLocation != null) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            p.setAntiAlias(true);
            // A full 0 to 360 sweep with useCenter clears the whole oval inscribed in the
            // rectangle.
            canvas.drawArc(new RectF(mCircleLocation[0], mCircleLocation[1], mCircleLocation[2], mCircleLocation[3]), 0, 360, true, p);
            //提示图片

            if (position == 0) {
                Paint tmpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // The bitmap is decoded again on every draw.
                Bitmap indexTip = BitmapFactory.decodeResource(getResources(), R.mipmap.mask_home_tip);
                //图片长宽
                int elseWidth = indexTip.getWidth();
                int elseHeight = indexTip.getHeight();
                int distance = UtilHelper.INSTANCE.dip2px(getContext(), 10);
                int leftPadding = UtilHelper.INSTANCE.getScreenWidthPx(mContext) - elseWidth;
                int rightPadding = UtilHelper.INSTANCE.dip2px(getContext(), 20);
                // x is screen width minus image width minus hole width plus the 20 converted by
                // dip2px, and y is the hole's bottom plus the converted 10: with a 1080 screen,
                // 400-wide image, hole from 500 to 600 and dip2px giving 60 and 30, x = 680 - 100
                // + 60 = 640 and y = bottom + 30.
                canvas.drawBitmap(indexTip, leftPadding - (mCircleLocation[2] - mCircleLocation[0]) + rightPadding, mCircleLocation[3] + distance, tmpPaint);
            }

        }
    }
}
