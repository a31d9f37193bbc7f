// Stand-in for the JiGuang junion content SDK (not served): the application context, taken from the running app.
package cn.jiguang.junion.common.util;

import android.content.Context;

public class AppContext {
    private static Context context;

    public static synchronized Context get() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no application yet", e);
            }
        }
        return context;
    }

    public static Context getContext() {
        return get();
    }
}
