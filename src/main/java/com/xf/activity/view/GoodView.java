/*
 * A popup whose content is one centred red TextView reading "+1", sized to wrap it. It is not
 * focusable, so the screen beneath keeps focus. Showing and dismissing it are left to the caller.
 */
package com.xf.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** The small "+1" popup shown over a liked view. */
public class GoodView extends PopupWindow {
    private final TextView textView;

    public GoodView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setText("+1");
        textView.setTextColor(Color.RED);
        textView.setGravity(Gravity.CENTER);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
    }
}
