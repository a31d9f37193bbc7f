// Stand-in for the Acheng dialog library (not served): a dialog with a title, a message and one to three buttons,
// set up with chained setters; each button calls its listener (a button without one closes the dialog).
package com.ccr.achengdialoglibrary.dialog.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ccr.achengdialoglibrary.animation.Base.BaseAnimatorSet;
import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener;

public class NormalDialog extends Dialog {
    /** Title at the left. */
    private static final int STYLE_ONE = 0;
    /** Title centred. */
    private static final int STYLE_TWO = 1;

    private String mTitle = "";
    private String mContent = "";
    private int mStyle = STYLE_ONE;
    private float mTitleTextSize = 20f;
    private float mContentTextSize = 16f;
    private int mTitleTextColor = Color.parseColor("#323233");
    private int mContentTextColor = Color.parseColor("#383838");
    private String[] mBtnTexts = {"取消", "确定"};
    private int[] mBtnTextColors = {};
    private float[] mBtnTextSizes = {};
    private OnButtonClickListener[] mListeners = {};
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private LinearLayout mContentView;
    private boolean mDismissing;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    public NormalDialog titleTextSize(float sizeSp) {
        mTitleTextSize = sizeSp;
        return this;
    }

    public NormalDialog contentTextSize(float sizeSp) {
        mContentTextSize = sizeSp;
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        mContentTextColor = color;
        return this;
    }

    /** Button labels, left to right; their number is the number of buttons. */
    public NormalDialog btnText(String... texts) {
        mBtnTexts = texts;
        return this;
    }

    public NormalDialog btnTextColor(int... colors) {
        mBtnTextColors = colors;
        return this;
    }

    public NormalDialog btnTextSize(float... sizesSp) {
        mBtnTextSizes = sizesSp;
        return this;
    }

    public NormalDialog showAnim(BaseAnimatorSet animation) {
        mShowAnim = animation;
        return this;
    }

    public NormalDialog dismissAnim(BaseAnimatorSet animation) {
        mDismissAnim = animation;
        return this;
    }

    /** Listeners for the left and right buttons. */
    public void setOnButtonClickListener(OnButtonClickListener left, OnButtonClickListener right) {
        mListeners = new OnButtonClickListener[]{left, right};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(5 * dp);
        mContentView.setBackground(background);

        TextView title = text(mTitle, mTitleTextSize, mTitleTextColor);
        title.setGravity(mStyle == STYLE_TWO ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        title.setPadding(pad, pad, pad, 0);
        title.setVisibility(mTitle == null || mTitle.isEmpty() ? View.GONE : View.VISIBLE);
        mContentView.addView(title);
        TextView content = text(mContent, mContentTextSize, mContentTextColor);
        content.setGravity(mStyle == STYLE_TWO ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        mContentView.addView(content);
        mContentView.addView(divider(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        for (int i = 0; i < mBtnTexts.length; i++) {
            if (i > 0) buttons.addView(divider(context), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView button = text(mBtnTexts[i], i < mBtnTextSizes.length ? mBtnTextSizes[i] : 15f,
                    i < mBtnTextColors.length ? mBtnTextColors[i] : Color.parseColor("#8a000000"));
            button.setGravity(Gravity.CENTER);
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < mListeners.length && mListeners[index] != null) mListeners[index].onButtonClick();
                    else dismiss();
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, (int) (45 * dp), 1));
        }
        mContentView.addView(buttons);
        setContentView(mContentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.88f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView text(String value, float sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    private static View divider(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#DCDCDC"));
        return view;
    }

    @Override
    public void show() {
        super.show();
        mDismissing = false;
        if (mShowAnim != null && mContentView != null) mShowAnim.playOn(mContentView, null);
    }

    /** Plays the dismiss animation, if one was set, and closes the dialog when it ends. */
    @Override
    public void dismiss() {
        if (mDismissing) return;
        if (mDismissAnim == null || mContentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        mDismissing = true;
        mDismissAnim.playOn(mContentView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                NormalDialog.super.dismiss();
                mDismissing = false;
            }
        });
    }
}
