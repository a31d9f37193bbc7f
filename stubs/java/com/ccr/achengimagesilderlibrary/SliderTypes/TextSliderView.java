// Replacement for the Acheng image slider library (not served): a slide of a full-size image with its description along the bottom.
package com.ccr.achengimagesilderlibrary.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TextSliderView extends BaseSliderView {
    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        FrameLayout root = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        TextView text = new TextView(getContext());
        text.setTag(DESCRIPTION_TAG);
        text.setText(getDescription());
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0x77000000);
        int pad = (int) (8 * getContext().getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setSingleLine(true);
        if (getDescription() == null || getDescription().isEmpty()) text.setVisibility(View.GONE);
        root.addView(text, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        bindEventAndShow(root, image);
        return root;
    }
}
