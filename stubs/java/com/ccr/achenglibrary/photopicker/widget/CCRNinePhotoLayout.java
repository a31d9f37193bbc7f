// Replacement for the Acheng photo picker library (not served): shows up to nine photos in a grid and reports taps.
package com.ccr.achenglibrary.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CCRNinePhotoLayout extends PhotoGrid {
    public interface Delegate {
        void onClickNinePhotoItem(CCRNinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    private List<String> mData = new ArrayList<>();
    private Delegate mDelegate;
    private int mCurrentClickItemPosition;

    public CCRNinePhotoLayout(Context context) {
        this(context, null);
    }

    public CCRNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> photos) {
        mData = photos == null ? new ArrayList<>() : photos;
        removeAllViews();
        for (int i = 0; i < mData.size() && i < 9; i++) {
            View v = photo(mData.get(i));
            final int position = i;
            v.setOnClickListener(view -> {
                mCurrentClickItemPosition = position;
                if (mDelegate != null) mDelegate.onClickNinePhotoItem(this, view, position, mData.get(position), mData);
            });
            addView(v);
        }
    }

    public List<String> getData() {
        return mData;
    }

    public Delegate getDelegate() {
        return mDelegate;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public int getItemCount() {
        return mData.size();
    }

    public int getCurrentClickItemPosition() {
        return mCurrentClickItemPosition;
    }

    public String getCurrentClickItem() {
        return mCurrentClickItemPosition < mData.size() ? mData.get(mCurrentClickItemPosition) : null;
    }
}
