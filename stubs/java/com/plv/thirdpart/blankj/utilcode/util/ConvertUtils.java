// Stand-in for the Polyv live SDK (not served): its bundled copy of blankj's unit conversion.
package com.plv.thirdpart.blankj.utilcode.util;

import android.content.res.Resources;

public class ConvertUtils {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
