/*
 * Dims the area it covers with half-transparent black, cuts a fully clear oval at a caller-given
 * rectangle and draws a tip image below and to the left of it. setCircleLocation stores the
 * rectangle as {left, top, right, bottom} in this view's pixels and requests a redraw, and onDraw
 * then does all the painting.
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

public class HomeCatalogTipsView extends FrameLayout {

    private final Context mContext;
    private int[] mCircleLocation;

    public HomeCatalogTipsView(Context context) {
        this(context, null);
    }

    public HomeCatalogTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCatalogTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Alpha 0x7f is 127 of 255, so the black is about half opaque.
        setBackgroundColor(Color.parseColor("#7f000000"));
        // Its own layer, so the CLEAR in onDraw erases only this view's dimming, not the window.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The array is stored as passed, so later edits to it show on the next redraw; it needs at
     * least four entries.
     */
    public void setCircleLocation(int[] location) {
        this.mCircleLocation = location;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until a location is set, only the dimming is drawn.
        if (this.mCircleLocation != null) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            p.setAntiAlias(true);
            // A 0 to 360 sweep with useCenter fills the whole oval inscribed in the rectangle, and
            // CLEAR sets those pixels to transparent.
            canvas.drawArc(new RectF(mCircleLocation[0], mCircleLocation[1], mCircleLocation[2], mCircleLocation[3]), 0, 360, true, p);
            //提示图片
            Paint tmpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The bitmap is decoded again on every draw.
            Bitmap indexTip = BitmapFactory.decodeResource(getResources(), R.mipmap.home_catalog_img);
            //图片长宽
            int elseWidth = indexTip.getWidth();
            int elseHeight = indexTip.getHeight();
            int distance = UtilHelper.INSTANCE.dip2px(getContext(), 10);
            // The image's right edge meets the hole's left edge and its top meets the hole's
            // bottom: for {300, 200, 400, 300} and a 250-pixel-wide image it lands at (50, 300).
            canvas.drawBitmap(indexTip, mCircleLocation[0] - elseWidth, mCircleLocation[3], tmpPaint);
        }
    }
}
