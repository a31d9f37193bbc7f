// Replacement for the Acheng three-level picker library (not served): a bottom dialog with cancel/title/submit over columns of NumberPickers.
package com.ccr.threelinkkagelibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ccr.threelinkkagelibrary.listener.OnDismissListener;

public abstract class BasePickerView {
    protected final Activity mActivity;
    protected final LinearLayout mColumns;
    private final Dialog mDialog;
    private final LinearLayout mHead;
    private final TextView mCancel, mTitle, mSubmit;
    private final View mUnderLine;
    private float mTitleSize = 16, mTextSize = 14, mCancelTextSize = 14, mSubmitTextSize = 14;
    private int mTitleColor = Color.BLACK, mCancelTextColor = Color.GRAY, mSubmitTextColor = Color.GRAY;
    private int mHeadBackgroundColor = Color.WHITE, mUnderLineColor = Color.LTGRAY;
    private boolean mCyclic = true;
    private OnDismissListener mOnDismissListener;

    protected BasePickerView(Activity activity) {
        mActivity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mHead = new LinearLayout(activity);
        mHead.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(15);
        mCancel = new TextView(activity);
        mCancel.setText("取消");
        mCancel.setPadding(pad, pad, pad, pad);
        mTitle = new TextView(activity);
        mTitle.setGravity(Gravity.CENTER);
        mSubmit = new TextView(activity);
        mSubmit.setText("确定");
        mSubmit.setPadding(pad, pad, pad, pad);
        mHead.addView(mCancel);
        mHead.addView(mTitle, new LinearLayout.LayoutParams(0, -2, 1f));
        mHead.addView(mSubmit);
        root.addView(mHead, new LinearLayout.LayoutParams(-1, -2));
        mUnderLine = new View(activity);
        root.addView(mUnderLine, new LinearLayout.LayoutParams(-1, 1));
        mColumns = new LinearLayout(activity);
        root.addView(mColumns, new LinearLayout.LayoutParams(-1, -2));
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setOnDismissListener(d -> {
            if (mOnDismissListener != null) mOnDismissListener.onDismiss(this);
        });
        mCancel.setOnClickListener(v -> dismiss());
        mSubmit.setOnClickListener(v -> {
            onSubmit();
            dismiss();
        });
    }

    protected int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, mActivity.getResources().getDisplayMetrics());
    }

    /** Adds a picker column showing values. */
    protected NumberPicker addColumn(String[] values) {
        NumberPicker picker = new NumberPicker(mActivity);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setValues(picker, values);
        mColumns.addView(picker, new LinearLayout.LayoutParams(0, -2, 1f));
        return picker;
    }

    protected static void setValues(NumberPicker picker, String[] values) {
        if (values.length == 0) values = new String[]{""};
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
    }

    /** Delivers the picked values to the listener. */
    protected abstract void onSubmit();

    public void show() {
        mHead.setBackgroundColor(mHeadBackgroundColor);
        mUnderLine.setBackgroundColor(mUnderLineColor);
        mTitle.setTextSize(mTitleSize);
        mTitle.setTextColor(mTitleColor);
        mCancel.setTextSize(mCancelTextSize);
        mCancel.setTextColor(mCancelTextColor);
        mSubmit.setTextSize(mSubmitTextSize);
        mSubmit.setTextColor(mSubmitTextColor);
        for (int i = 0; i < mColumns.getChildCount(); i++) {
            ((NumberPicker) mColumns.getChildAt(i)).setWrapSelectorWheel(mCyclic);
        }
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(-1, -2);
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public float getTitleSize() {
        return mTitleSize;
    }

    public void setTitleSize(float titleSize) {
        mTitleSize = titleSize;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextSize(float textSize) {
        mTextSize = textSize;
    }

    public int getCancelTextColor() {
        return mCancelTextColor;
    }

    public void setCancelTextColor(int color) {
        mCancelTextColor = color;
    }

    public float getCancelTextSize() {
        return mCancelTextSize;
    }

    public void setCancelTextSize(float size) {
        mCancelTextSize = size;
    }

    public int getSubmitTextColor() {
        return mSubmitTextColor;
    }

    public void setSubmitTextColor(int color) {
        mSubmitTextColor = color;
    }

    public float getSubmitTextSize() {
        return mSubmitTextSize;
    }

    public void setSubmitTextSize(float size) {
        mSubmitTextSize = size;
    }

    public int getHeadBackgroundColor() {
        return mHeadBackgroundColor;
    }

    public void setHeadBackgroundColor(int color) {
        mHeadBackgroundColor = color;
    }

    public int getUnderLineColor() {
        return mUnderLineColor;
    }

    public void setUnderLineColor(int color) {
        mUnderLineColor = color;
    }
}
