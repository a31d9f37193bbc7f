// Stand-in for the ShanYan one-key login SDK (not served): with a ready SIM whose number the device knows, one-key login
// succeeds at once and hands back a token standing for that number (the carrier vouching for it; here the number
// itself) for the app's server; otherwise (the usual case here) it reports no SIM
// and callers fall back to their SMS login.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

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

    /**
     * Without a ready SIM with a known number: reports CODE_NO_SIM to openListener, and loginListener is never called. With one: reports
     * CODE_SUCCESS to both, the login result carrying a token that stands for the SIM's number (the carrier's proof of it) as {"token":...}.
     */
    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        Context context = authThemeConfig == null ? null : authThemeConfig.getContext();
        TelephonyManager phone = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (phone != null && phone.getSimState() == TelephonyManager.SIM_STATE_READY
                && phone.getLine1Number() != null && !phone.getLine1Number().isEmpty()) {
            if (openListener != null) openListener.getOpenLoginAuthStatus(CODE_SUCCESS, "{\"innerCode\":" + CODE_SUCCESS + "}");
            if (loginListener != null) loginListener.getOneKeyLoginStatus(CODE_SUCCESS, "{\"token\":\"" + phone.getLine1Number() + "\"}");
            return;
        }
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
