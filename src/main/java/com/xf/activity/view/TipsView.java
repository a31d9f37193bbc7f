/*
 * A full-size dimming overlay that cuts a transparent oval at caller-supplied bounds and points an
 * arrow at it. setCircleLocation supplies the bounds, picks one of four arrow images by position
 * and registers a listener, then requests a redraw. onDraw paints the 跳过 label near the top right,
 * clears the oval through the software layer set in initView, and draws the chosen arrow below the
 * hole. onTouchEvent reports a release inside a small box at that label to the listener. The label
 * and touch box positions come from the screen width and density, so they match the view's own
 * coordinates only when it starts at the screen's left edge.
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
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.xf.activity.R;
import com.xf.activity.util.UtilHelper;

public class TipsView extends FrameLayout {

    private final Context mContext;
    private int[] mCircleLocation;
    private int position = 0;

    public TipsView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public TipsView(Context context) {
        this(context, null);
    }

    public TipsView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Semi-transparent black. A non-null background also stops the ViewGroup from skipping
        // onDraw, which this view depends on.
        this.setBackgroundColor(Color.parseColor("#7f000000"));
        // Its own layer, so the CLEAR in onDraw erases only this view's dimming, not the window.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * circleLocation holds left, top, right and bottom in this view's coordinates and needs at
     * least four entries. position 0 to 3 selects an arrow; any other value draws only the hole
     * and the label. The listener replaces any earlier one.
     */
    public void setCircleLocation(int[] circleLocation, int position, JumpListener jumpListener) {
        mCircleLocation = circleLocation;
        this.position = position;
        this.jumpListener = jumpListener;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Until setCircleLocation is called, only the background shows.
        if (mCircleLocation != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(getContext().getResources().getColor(R.color.white));
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            // The baseline sits 60dp below the top, and the text starts 60dp left of the screen's
            // right edge. onTouchEvent places its touch box from the same numbers.
            canvas.drawText("跳过", UtilHelper.INSTANCE.getScreenWidthPx(getContext()) - UtilHelper.INSTANCE.dip2px(getContext(), 60), UtilHelper.INSTANCE.dip2px(getContext(), 60), paint);
            Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            holePaint.setAntiAlias(true);
            // The background is painted before onDraw, so this CLEAR oval erases it. A 0 to 360
            // sweep fills the whole oval, which is a circle only when the bounds are square.
            canvas.drawArc(new RectF(mCircleLocation[0], mCircleLocation[1], mCircleLocation[2], mCircleLocation[3]), 0, 360, true, holePaint);
            if (position == 0) {
                Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.course_share_arrow_mark);
                int bitmapWidth = bitmap.getWidth();
                bitmap.getHeight();
                int padding = UtilHelper.INSTANCE.dip2px(getContext(), 10);

                // The arrow's right edge lands 10dp right of the hole's left edge: with left 300,
                // bitmap width 200 and padding 20 (density 2), x is 120, so the arrow spans 120 to
                // 320.
                canvas.drawBitmap(bitmap, mCircleLocation[0] - bitmapWidth + padding,
                        mCircleLocation[3] + padding, arrowPaint);
            } else if (position == 1) {
                Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.course_daka_arrow_mark);
                bitmap.getWidth();
                bitmap.getHeight();
                int padding = UtilHelper.INSTANCE.dip2px(getContext(), 10);

                // The arrow starts 10dp left of the hole's right edge, flush with its bottom.
                canvas.drawBitmap(bitmap, mCircleLocation[2] - padding,
                        mCircleLocation[3], arrowPaint);
            } else if (position == 2) {
                Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.course_dagang_arrow_mark);
                bitmap.getWidth();
                bitmap.getHeight();
                int padding = UtilHelper.INSTANCE.dip2px(getContext(), 10);
                // The arrow's left edge sits 10dp left of the hole's horizontal centre.
                canvas.drawBitmap(bitmap, mCircleLocation[0] + (mCircleLocation[2] - mCircleLocation[0]) / 2 - padding,
                        mCircleLocation[3] + padding, arrowPaint);
            } else if (position == 3) {
                Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.course_jianjie_arrow_mark);
                int bitmapWidth = bitmap.getWidth();
                bitmap.getHeight();
                int padding = UtilHelper.INSTANCE.dip2px(getContext(), 10);

                // The arrow's right edge aligns with the hole's horizontal centre.
                canvas.drawBitmap(bitmap, mCircleLocation[0] - bitmapWidth + (mCircleLocation[2] - mCircleLocation[0]) / 2,
                        mCircleLocation[3] + padding, arrowPaint);
            }
        }
    }

    /**
     * Set only through setCircleLocation; while it is null, every touch goes to super.
     */
    private JumpListener jumpListener;

    /**
     * Callback fired when a release lands inside the label's touch box.
     */
    public interface JumpListener {
        void jump();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is checked, so the action fires when the finger lifts inside the box.
        if (jumpListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The box is 20dp by 20dp: x lies between the screen width minus 60dp and minus 40dp,
            // and y between 40dp and 60dp, both bounds excluded. With a screen width of 1080 and
            // density 2, that is x 960 to 1000 and y 80 to 120.
            boolean onlyClickX = event.getX() > UtilHelper.INSTANCE.getScreenWidthPx(getContext()) - UtilHelper.INSTANCE.dip2px(getContext(), 60) &&
                    event.getX() < UtilHelper.INSTANCE.getScreenWidthPx(getContext()) - UtilHelper.INSTANCE.dip2px(getContext(), 40);
            boolean onlyClickY = event.getY() > UtilHelper.INSTANCE.dip2px(getContext(), 40) &&
                    event.getY() < UtilHelper.INSTANCE.dip2px(getContext(), 60);
            if (onlyClickX && onlyClickY) {
                jumpListener.jump();
                // The event is consumed here, so super does not also handle it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

}
