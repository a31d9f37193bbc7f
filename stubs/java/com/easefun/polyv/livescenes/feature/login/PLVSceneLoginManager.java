// Stand-in for the Polyv live SDK (not served): no live service is reached. A login with every field given succeeds
// and reports the channel as a PPT (three-screen) channel, the one type the stand-in room shows; a missing field
// fails. destroy() drops a listener that has not been answered yet.
package com.easefun.polyv.livescenes.feature.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easefun.polyv.livescenes.config.PolyvLiveChannelType;

public class PLVSceneLoginManager implements IPLVSceneLoginManager {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnLoginListener<PolyvLiveLoginResult> pending;

    @Override
    public void loginLive(String appId, String appSecret, String userId, String channelId, OnLoginListener<PolyvLiveLoginResult> listener) {
        pending = listener;
        final boolean complete = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret)
                && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(channelId);
        main.post(() -> {
            OnLoginListener<PolyvLiveLoginResult> l = pending;
            pending = null;
            if (l == null) {
                return;
            }
            if (complete) {
                l.onLoginSuccess(new PolyvLiveLoginResult(PolyvLiveChannelType.PPT));
            } else {
                l.onLoginFailed("登录失败：频道号或账号信息为空", new IllegalArgumentException("empty login field"));
            }
        });
    }

    @Override
    public void destroy() {
        pending = null;
        main.removeCallbacksAndMessages(null);
    }
}
