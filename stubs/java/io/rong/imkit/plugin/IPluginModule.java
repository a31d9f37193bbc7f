// Stand-in for the RongCloud IM SDK (not served): one button of the conversation input bar.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);

    /** Result of an activity the plugin started from the conversation fragment. */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
