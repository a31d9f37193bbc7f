// Stand-in for the Acheng rating bar library (not served): a star RatingBar that reports each new rating.
package com.ccr.ratingbarlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class AchengRatingBar extends RatingBar {
    public interface OnRatingChangedListener {
        void ratingChanged(float ratingCount);
    }

    public AchengRatingBar(Context context) {
        this(context, null);
    }

    public AchengRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyle);
    }

    public void setOnRatingChangedListener(final OnRatingChangedListener listener) {
        setOnRatingBarChangeListener(listener == null ? null : new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                listener.ratingChanged(rating);
            }
        });
    }
}
