/*
 * Holds shared color palettes as public static int arrays of packed ARGB values built with
 * Color.rgb, which always sets alpha to fully opaque.
 */
package com.xf.activity.base;

import android.graphics.Color;

public class ColorBean {
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(136, 145, 174)
    };
    public static final int[] BARS_BACKGROUND_COLOR = {
            Color.rgb(234, 239, 242)
    };
    public static final int[] STUDY_TIME_COLOR = {
            Color.rgb(0xEC, 0x50, 0x50)
    };
    /**
     * Two entries, so valid indexes are 0 and 1.
     */
    public static final int[] ACTIVE_COLORS = {
            Color.rgb(216, 173, 180),
            Color.rgb(174, 214, 216)
    };
    public static final int[] VIP_TOTAL_BAR_COLOR = {
            Color.rgb(241, 143, 104)
    };
    public static final int[] PROMOTER_TOTAL_BAR_COLOR = {
            Color.rgb(101, 211, 226)
    };
    /**
     * Three entries; index 2 is the last valid slot.
     */
    public static final int[] SEX_COLORS = {
            Color.rgb(10, 154, 254),
            Color.rgb(240, 101, 125),
            Color.rgb(194, 194, 194)
    };
}
