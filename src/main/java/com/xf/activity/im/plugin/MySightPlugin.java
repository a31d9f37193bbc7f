/*
 * Customises the short-video recording plugin's look: it returns the app's own icon and a
 * localized title string, while recording itself stays inherited from SightPlugin.
 */
package com.xf.activity.im.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.xf.activity.R;

import io.rong.sight.SightPlugin;

public class MySightPlugin extends SightPlugin {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.im_ps_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getResources().getString(R.string.im_pai_she);
    }
}
