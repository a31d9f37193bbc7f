// Stand-in for the Acheng app-update library (not served): there is no update server, so a check always answers with the installed version (no update).
package com.ccr.version.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.ccr.version.bean.AppInfoBean;
import com.ccr.version.listener.AppUpdateListener;

public class UpdateApk {
    private static Context sContext;
    private static boolean sManualUpdate;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setmManualUpdateFlg(boolean manual) {
        sManualUpdate = manual;
    }

    /** Runs the check and reports to listener on the main thread. */
    public static void setAppUpdateListener(AppUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart();
            try {
                PackageInfo info = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
                AppInfoBean bean = new AppInfoBean();
                bean.data.verCode = info.versionName == null ? "" : info.versionName;
                bean.data.version = String.valueOf(info.versionCode);
                listener.onNext(bean, 0);
            } catch (Exception e) {
                listener.onError(e);
                return;
            }
            listener.onCompleted();
        });
    }
}
