// Stand-in for the ShanYan one-key login SDK (not served): one-key login needs the carrier to confirm the SIM's
// number, and this device has no SIM, so the auth page never opens and callers fall back to their SMS login.
package com.chuanglan.shanyan_sdk;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** Success code of the SDK's calls. */
    public static final int CODE_SUCCESS = 1000;
    /** Code openLoginAuth reports here: no SIM card, so the carrier cannot confirm a number. */
    public static final int CODE_NO_SIM = 1023;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private ShanYanUIConfig authThemeConfig;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        authThemeConfig = config;
    }

    /** Reports CODE_NO_SIM to openListener; the auth page is not shown, so loginListener is never called. */
    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (openListener != null) {
            openListener.getOpenLoginAuthStatus(CODE_NO_SIM, "{\"innerCode\":" + CODE_NO_SIM + ",\"innerDesc\":\"no SIM card\"}");
        }
    }

    /** No auth page is ever open, so there is nothing to close. */
    public void finishAuthActivity() {
    }

    /** No auth page is ever open, so there is no loading view to show or hide. */
    public void setLoadingVisibility(boolean visible) {
    }
}
