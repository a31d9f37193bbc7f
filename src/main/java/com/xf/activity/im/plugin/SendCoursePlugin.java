/*
 * Adds a send-course button to the IM extension bar with the app's icon and title. When tapped, it
 * opens the course search screen through ARouter and passes the current conversation's target id
 * as imGroupId.
 */
package com.xf.activity.im.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xf.activity.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class SendCoursePlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.im_tk_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getResources().getString(R.string.im_send_course);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The route is opened with plain navigation(), not for a result, and onActivityResult
        // below does nothing, so any follow-up must happen on the course search screen itself.
        ARouter.getInstance()
                .build("/com/CourseSearchActivity")
                .withString("imGroupId", extension.getTargetId())
                .navigation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
