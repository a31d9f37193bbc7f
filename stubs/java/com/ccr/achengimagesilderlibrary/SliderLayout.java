// Replacement for the Acheng image slider library (not served): a self-cycling ViewPager carousel of slides with a dot indicator.
package com.ccr.achengimagesilderlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ccr.achengimagesilderlibrary.Animations.BaseAnimationInterface;
import com.ccr.achengimagesilderlibrary.Indicators.PagerIndicator;
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView;
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends RelativeLayout {
    public enum PresetIndicators {Center_Bottom}

    private final List<BaseSliderView> mSliders = new ArrayList<>();
    private final SparseArray<View> mPages = new SparseArray<>();
    private final ViewPagerEx mPager;
    private final PagerIndicator mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseAnimationInterface mAnimation;
    private long mDuration = 4000;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mSliders.size() > 1) mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mSliders.size(), true);
            mHandler.postDelayed(this, mDuration);
        }
    };

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = mSliders.get(position).getView();
            container.addView(v);
            mPages.put(position, v);
            if (mAnimation != null && position == mPager.getCurrentItem()) mAnimation.onNextItemAppear(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            if (mPages.get(position) == object) mPages.remove(position);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPager = new ViewPagerEx(context);
        mPager.setId(View.generateViewId());
        mPager.setAdapter(mAdapter);
        addView(mPager, new LayoutParams(-1, -1));
        mIndicator = new PagerIndicator(context);
        addView(mIndicator, new LayoutParams(-2, -2));
        setPresetIndicator(PresetIndicators.Center_Bottom);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.update(mSliders.size(), position);
                if (mAnimation != null) mAnimation.onNextItemAppear(mPages.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mAnimation != null && state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mAnimation.onPrepareCurrentItemLeaveScreen(mPages.get(mPager.getCurrentItem()));
                }
            }
        });
    }

    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        mAdapter.notifyDataSetChanged();
        mIndicator.update(mSliders.size(), mPager.getCurrentItem());
    }

    public void removeAllSliders() {
        mSliders.clear();
        mAdapter.notifyDataSetChanged();
        mIndicator.update(0, 0);
    }

    public void startAutoCycle() {
        mHandler.removeCallbacks(mNext);
        mHandler.postDelayed(mNext, mDuration);
    }

    /** Time in ms each slide stays before the next one. */
    public void setDuration(long duration) {
        mDuration = duration;
        startAutoCycle();
    }

    /** Page transition by name; unknown names keep the plain slide. */
    public void setPresetTransformer(String name) {
        ViewPager.PageTransformer t = null;
        if ("Fade".equalsIgnoreCase(name)) {
            t = (page, pos) -> {
                page.setTranslationX(-pos * page.getWidth());
                page.setAlpha(Math.max(0f, 1f - Math.abs(pos)));
            };
        } else if ("ZoomOut".equalsIgnoreCase(name) || "ZoomOutSlide".equalsIgnoreCase(name)) {
            t = (page, pos) -> {
                float s = Math.max(0.85f, 1f - Math.abs(pos) * 0.15f);
                page.setScaleX(s);
                page.setScaleY(s);
            };
        } else if ("Accordion".equalsIgnoreCase(name)) {
            t = (page, pos) -> {
                page.setPivotX(pos < 0 ? 0 : page.getWidth());
                page.setScaleX(pos < 0 ? 1f + pos : 1f - pos);
            };
        }
        mPager.setPageTransformer(true, t);
    }

    public void setPresetIndicator(PresetIndicators preset) {
        LayoutParams lp = new LayoutParams(-2, -2);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        int m = (int) (8 * getResources().getDisplayMetrics().density);
        lp.setMargins(m, m, m, m);
        mIndicator.setLayoutParams(lp);
    }

    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
        mIndicator.setIndicatorVisibility(visibility);
    }

    public void setCustomAnimation(BaseAnimationInterface animation) {
        mAnimation = animation;
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        mPager.addOnPageChangeListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
