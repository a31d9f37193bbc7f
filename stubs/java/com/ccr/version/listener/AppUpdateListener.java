// Stand-in for the Acheng app-update library (not served): update check callbacks.
package com.ccr.version.listener;

import com.ccr.version.bean.AppInfoBean;

public interface AppUpdateListener {
    void onStart();

    void onCompleted();

    void onError(Throwable e);

    /** state 0: the installed version is the latest. */
    void onNext(AppInfoBean appInfoBean, int state);

    void onNext(AppInfoBean appInfoBean);
}
