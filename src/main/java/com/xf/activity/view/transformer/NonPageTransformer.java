package com.xf.activity.view.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page transformer that leaves the pages as they are (so the pager draws them in order with its negative margin). */
public class NonPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setScaleX(0.999f);
    }
}
