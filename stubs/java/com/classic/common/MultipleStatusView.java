// Stand-in for MultipleStatusView (com.classic.common, not served): a layout that shows either its own children
// (the content) or a loading, empty, error or no-network view in their place.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultipleStatusView extends RelativeLayout {
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_NO_NETWORK = 4;

    private View mStatusView;
    private int mViewStatus = STATUS_CONTENT;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewStatus() {
        return mViewStatus;
    }

    public void showContent() {
        show(STATUS_CONTENT, null);
    }

    public void showLoading() {
        show(STATUS_LOADING, new ProgressBar(getContext()));
    }

    public void showEmpty() {
        show(STATUS_EMPTY, message("暂无数据"));
    }

    public void showError() {
        show(STATUS_ERROR, message("加载失败，点击重试"));
    }

    public void showNoNetwork() {
        show(STATUS_NO_NETWORK, message("网络异常，点击重试"));
    }

    private TextView message(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        return view;
    }

    /** Hides the content (all other children) and puts the status view (null for the content) in the middle. */
    private void show(int status, View statusView) {
        if (mStatusView != null) removeView(mStatusView);
        mStatusView = statusView;
        mViewStatus = status;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(statusView == null ? VISIBLE : GONE);
        if (statusView != null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(statusView, params);
        }
    }
}
