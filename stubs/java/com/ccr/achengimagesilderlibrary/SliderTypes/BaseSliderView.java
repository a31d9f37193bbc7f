// Replacement for the Acheng image slider library (not served): one slide; subclasses build the view, this binds click and image.
package com.ccr.achengimagesilderlibrary.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public abstract class BaseSliderView {
    /** Tag of the description view inside a slide, found by DescriptionAnimation. */
    public static final String DESCRIPTION_TAG = "slider_description";

    public enum ScaleType {Fit}

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected Context mContext;
    private Bundle mBundle;
    private String mDescription;
    private String mUrl;
    private ScaleType mScaleType = ScaleType.Fit;
    protected OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    public String getDescription() {
        return mDescription;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
        mOnSliderClickListener = l;
        return this;
    }

    /** Builds the page view for this slide. */
    public abstract View getView();

    /** Makes the page clickable and loads the slide's image into target. */
    protected void bindEventAndShow(View v, ImageView target) {
        v.setOnClickListener(view -> {
            if (mOnSliderClickListener != null) mOnSliderClickListener.onSliderClick(BaseSliderView.this);
        });
        if (target == null) return;
        if (mScaleType == ScaleType.Fit) target.setScaleType(ImageView.ScaleType.FIT_XY);
        if (mUrl != null) Glide.with(mContext).load(mUrl).into(target);
    }
}
