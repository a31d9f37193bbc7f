// Replacement for FlycoTabLayout (not served): a row of icon+title tabs with message badges, no pager.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {
    /**
     * Selected and unselected title colours are fixed here, and the AttributeSet is never read;
     * FlycoTabLayout takes these colours, the icon size and its indicator from XML attributes.
     */
    private static final int SELECT_COLOR = 0xFF333333, UNSELECT_COLOR = 0xFF999999;
    private final LinearLayout mTabs;
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(-1, -1));
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /**
     * An empty list just leaves an empty row here; FlycoTabLayout throws IllegalStateException
     * when the list is null or empty.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        mTabs.removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            content.addView(icon, new LinearLayout.LayoutParams(dp(23), dp(23)));
            TextView title = new TextView(getContext());
            title.setText(mTabEntities.get(i).getTabTitle());
            title.setGravity(Gravity.CENTER);
            content.addView(title, new LinearLayout.LayoutParams(-2, -2));
            tab.addView(content, new LayoutParams(-1, -1));
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFFD481F);
            bg.setCornerRadius(dp(9));
            badge.setBackground(bg);
            badge.setVisibility(GONE);
            LayoutParams blp = new LayoutParams(-2, dp(18), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            blp.leftMargin = dp(24);
            tab.addView(badge, blp);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) mListener.onTabSelect(position);
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, -1, 1f));
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            LinearLayout content = (LinearLayout) ((FrameLayout) mTabs.getChildAt(i)).getChildAt(0);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntities.get(i);
            int res = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ImageView icon = (ImageView) content.getChildAt(0);
            icon.setVisibility(res == 0 ? GONE : VISIBLE);
            if (res != 0) icon.setImageResource(res);
            ((TextView) content.getChildAt(1)).setTextColor(selected ? SELECT_COLOR : UNSELECT_COLOR);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    private TextView badge(int position) {
        // A position past the last tab is ignored here, while FlycoTabLayout moves such a position
        // to the last tab.
        if (position < 0 || position >= mTabs.getChildCount()) return null;
        return (TextView) ((FrameLayout) mTabs.getChildAt(position)).getChildAt(1);
    }

    /** Shows num in the tab's badge; 0 or less shows a plain dot. */
    public void showMsg(int position, int num) {
        TextView badge = badge(position);
        if (badge == null) return;
        badge.setText(num <= 0 ? "" : num > 99 ? "99+" : String.valueOf(num));
        badge.setMinWidth(num <= 0 ? dp(8) : dp(18));
        badge.getLayoutParams().height = num <= 0 ? dp(8) : dp(18);
        badge.setPadding(num <= 0 ? 0 : dp(4), 0, num <= 0 ? 0 : dp(4), 0);
        badge.setVisibility(VISIBLE);
        badge.requestLayout();
    }

    public void hideMsg(int position) {
        TextView badge = badge(position);
        if (badge != null) badge.setVisibility(GONE);
    }
}
