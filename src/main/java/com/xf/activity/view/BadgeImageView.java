/*
 * Draws the image normally, then paints a red circle with white text over the top right corner.
 * The inner Badge holds the text and asks the view to redraw when the text changes, so callers
 * reach it through getBadge.
 */
package com.xf.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An icon with a count badge at its top right corner; a null text hides the badge.
 */
public class BadgeImageView extends ImageView {
    private final Badge badge = new Badge();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeImageView(Context context) {
        this(context, null);
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 9 dp converted to pixels, and onDraw derives the badge radius from it.
        paint.setTextSize(9 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public Badge getBadge() {
        return badge;
    }

    public class Badge {
        private String badgeText;

        public String getBadgeText() {
            return badgeText;
        }

        public void setBadgeText(String text) {
            badgeText = text;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = badge.badgeText;
        if (text == null) return;
        // With a radius of 0.8 times the text size and the centre r in from the top and right, the
        // circle touches both edges. For example, 27 px text gives r = 21.6. Placing the baseline
        // a third of the text size below the centre roughly centres the digits.
        float r = paint.getTextSize() * 0.8f;
        paint.setColor(Color.RED);
        canvas.drawCircle(getWidth() - r, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, getWidth() - r, r + paint.getTextSize() / 3, paint);
    }
}
