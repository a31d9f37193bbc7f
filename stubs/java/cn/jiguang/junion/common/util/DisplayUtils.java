// Stand-in for the JiGuang junion content SDK (not served): screen size and dp conversion.
package cn.jiguang.junion.common.util;

import android.content.res.Resources;

public class DisplayUtils {
    public static int pxToDp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
