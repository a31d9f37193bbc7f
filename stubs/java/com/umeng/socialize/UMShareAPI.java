// Stand-in for the UMeng share SDK (not served): sign-in with a third-party platform answers at once, with no
// network, a profile built from the platform name. Nothing is left pending, so activity results and release
// have nothing to act on.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    /** The action code getPlatformInfo reports with its result. */
    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null || platform == null) {
            return;
        }
        listener.onStart(platform);
        String id = "standin_" + platform.name().toLowerCase(Locale.ROOT);
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", id);
        profile.put("openid", id);
        profile.put("unionid", id + "_union");
        profile.put("name", platform.getLabel() + "用户");
        profile.put("iconurl", "");
        profile.put("gender", "");
        listener.onComplete(platform, ACTION_GET_PROFILE, profile);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
