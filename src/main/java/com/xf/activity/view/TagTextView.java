/*
 * A text view that draws a rounded-rectangle outline over its padded content area after the text
 * is drawn. The outline's colour, stroke width and corner radius come from the tagTextView
 * styleable at construction, and the colour and width are copied into one shared Paint. setRadius
 * and setBgLineColor change the radius and colour later and trigger a redraw; the stroke width
 * stays fixed. onMeasure replaces AT_MOST sizes with fixed pixel values.
 */
package com.xf.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.xf.activity.R;

public class TagTextView extends AppCompatTextView {
    private int bgLineColor;
    private String text;
    private int radius;
    private Paint linePaint;
    private int lineWith;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Attributes are read by index into the tagTextView array (0 colour, 1 stroke width, 3
            // radius, 4 text), so reordering that array changes which value lands where. Width and
            // radius are read as raw integers and used directly as pixels, not scaled dimensions.
            TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.tagTextView);
            bgLineColor = tArray.getColor(0, Color.parseColor("#32D8FF"));
            text = tArray.getString(4);
            radius = tArray.getInteger(3,0);
            lineWith = tArray.getInteger(1,0);
            tArray.recycle();
        }
        // Without attrs every value stays 0: a fully transparent colour and a zero stroke width,
        // which Android draws as a hairline.
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWith);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(bgLineColor);

    }

    public void setRadius(int radius) {
        // The radius is passed to drawRoundRect on each draw, so only a redraw is needed here.
        this.radius = radius;
        invalidate();
    }


    public void setBgLineColor(int color) {
        this.bgLineColor = color;
        // The paint holds its own copy of the colour, so it must be updated along with the field
        // or the outline keeps the old colour.
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Super has already measured; this overrides an AT_MOST width with fixed pixel sizes
        // (both AT_MOST gives 300x300), while an AT_MOST height alone keeps super's height.
        // EXACTLY and UNSPECIFIED keep super's result.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(300, 300);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // This uses the height spec's size, not super's measured height. For example, an
            // AT_MOST width with an EXACTLY 200 height gives 100x200.
            setMeasuredDimension(100, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, getMeasuredHeight());
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the outline is painted over it.
        super.onDraw(canvas);
        // 获取相关控件的宽高、内边距等
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int width = getWidth() - paddingLeft - paddingRight;
        int height = getHeight() - paddingBottom - paddingTop;

        // The stroke is centred on this rectangle's edge, so half of it falls into the padding.
        // With zero padding, that half lies outside the view.
        RectF rect = new RectF(paddingLeft, paddingTop,  paddingLeft + width, paddingTop + height);
        canvas.drawRoundRect(rect, radius, radius,linePaint);
    }

    @Override
    public String getText() {
        CharSequence shown = super.getText();
        return shown == null ? null : shown.toString();
    }

    /**
     * This overloads setText(CharSequence) for String arguments and records the value in text
     * before showing it.
     */
    public void setText(String text) {
        this.text = text;
        super.setText(text);
    }

    private int dip2px(Context mContext, Float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px. dp is unboxed here, so it must not be null.
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
