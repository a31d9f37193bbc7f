// Stand-in for the Polyv live SDK (not served): the footer shown while more items load.
package me.dkzwm.widget.srl.extra.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicFooter extends TextView {
    public ClassicFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setText("加载中...");
    }

    public void setTitleTextColor(int color) {
        setTextColor(color);
    }
}
