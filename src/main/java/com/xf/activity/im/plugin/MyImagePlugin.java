/*
 * Replaces the icon of the io.rong IM image-picking plugin with the app's own drawable, leaving
 * the inherited picking behaviour unchanged.
 */
package com.xf.activity.im.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.xf.activity.R;

import io.rong.imkit.plugin.ImagePlugin;

public class MyImagePlugin extends ImagePlugin {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.im_xc_icon);
    }
}
