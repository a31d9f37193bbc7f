// Stand-in for the Polyv live SDK (not served): the card for a product the host pushes during a live; nothing is
// pushed here, so it stays empty and hidden.
package com.easefun.polyv.liveecommerce.modules.commodity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PLVECCommodityPushLayout extends FrameLayout {
    public PLVECCommodityPushLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
