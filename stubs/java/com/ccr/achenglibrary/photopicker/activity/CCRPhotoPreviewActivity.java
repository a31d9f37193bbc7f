// Replacement for the Acheng photo picker library (not served): full-screen pager over photos; a tap closes it.
package com.ccr.achenglibrary.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CCRPhotoPreviewActivity extends Activity {
    static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    /** The save directory and display flags are accepted for the callers' sake; this stand-in only shows the photos. */
    public static Intent newIntent(Context context, File saveImgDir, List<String> previewPhotos, int currentPosition,
                                   boolean flag1, boolean flag2, boolean flag3) {
        return new Intent(context, CCRPhotoPreviewActivity.class)
                .putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos == null ? new ArrayList<>() : new ArrayList<>(previewPhotos))
                .putExtra(EXTRA_CURRENT_POSITION, currentPosition);
    }

    public static Intent newIntent(Context context, File saveImgDir, String photoPath, boolean flag1, boolean flag2, boolean flag3) {
        ArrayList<String> photos = new ArrayList<>();
        if (photoPath != null) photos.add(photoPath);
        return newIntent(context, saveImgDir, photos, 0, flag1, flag2, flag3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        List<String> shown = photos == null ? new ArrayList<>() : photos;
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(CCRPhotoPreviewActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(CCRPhotoPreviewActivity.this).load(shown.get(position)).into(iv);
                iv.setOnClickListener(v -> onBackPressed());
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0));
        setContentView(pager);
    }
}
